/*
 * Runs CreateDataBase against a local result server and a local documents provider. The draws a
 * test writes become the server's pages, and GetDB loads them into my_database. Answering the
 * second folder-picker request with a tree Uri then makes the activity copy the database into that
 * folder. A second test calls the static copyDb2Sd directly and checks the timestamped backup it
 * leaves in external storage. The server runs for the whole class, so each test writes its draws
 * before starting the activity.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Environment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.LocalDocumentsProvider;
import standin.ResultSiteServer;

/** CreateDataBase: GetDB fills the DB from the result pages, then the DB goes to the picked folder. */
@RunWith(RobolectricTestRunner.class)
public class CreateDataBaseTest {
    /**
     * Must equal the authority the tree Uri is built from; otherwise the copy resolves to no
     * provider.
     */
    private static final String AUTHORITY = "standin.documents";

    @BeforeClass
    public static void startSites() throws Exception {
        ResultSiteServer.start(ResultSiteServer.DRAWS);
    }

    @AfterClass
    public static void stopSites() {
        ResultSiteServer.stop();
    }

    @Test
    public void fillsTheDatabaseFromThePagesAndExportsIt() throws Exception {
        // per game: an old back-number page, a monthly page (2016/06) and the current page
        ResultSites.write(
                "loto7 1 2013-04-05 1,2,3,4,5,6,7 8,9",
                "loto7 60 2016-06-03 3,6,9,12,15,18,21 1,2 - 1,2,3,4,5,6 10,20,30,40,50,60 700 800",
                "loto7 600 2024-11-08 1,5,12,20,25,30,33 7,9",
                "loto6 1 2000-10-05 1,2,3,4,5,6 7",
                "loto6 1080 2016-06-02 2,4,6,8,10,12 14 - 1,2,3,4,5 10,20,30,40,50 600 700",
                "loto6 1901 2024-11-07 2,9,16,23,30,37 40",
                "miniloto 1 1999-04-13 1,2,3,4,5 6",
                "miniloto 870 2016-06-07 2,4,6,8,10 12",
                "miniloto 1300 2024-11-05 3,8,14,22,29 11",
                "numbers3 1 1994-10-07 1,2,3",
                "numbers4 1 1994-10-07 1,2,3,4",
                "numbers3 4400 2016-06-03 4,0,7 - - 1,2,3,4,5 10,20,30,40,50",
                "numbers4 4400 2016-06-03 0,8,1,5",
                "numbers3 6600 2024-11-08 9,9,9",
                "numbers4 6600 2024-11-08 9,9,9,9");
        // Registers the provider under AUTHORITY, requiring MANAGE_DOCUMENTS for both reading and
        // writing, as a documents provider declares itself.
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // folder() is the directory this provider writes into; it is read back below to compare
        // the copy.
        LocalDocumentsProvider folder = Robolectric.buildContentProvider(LocalDocumentsProvider.class).create(info).get();

        CreateDataBase activity = Robolectric.buildActivity(CreateDataBase.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Consumes the request made during setup, so the poll below waits for the one issued after
        // GetDB finishes.
        assertNotNull(shadow.getNextStartedActivityForResult());
        // when GetDB is done it opens the folder picker again
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        // The one-cell array lets the lambda hand the intent out; ResultSites.await idles the main
        // looper until the intent appears or a minute passes.
        ResultSites.await(() -> (picker[0] = shadow.getNextStartedActivityForResult()) != null);
        shadow.receiveResult(picker[0].intent, Activity.RESULT_OK,
                new Intent().setData(LocalDocumentsProvider.treeUri(AUTHORITY)));

        Context context = RuntimeEnvironment.getApplication();
        // Rows come back ordered by round with both bonus numbers, and page dates are rewritten
        // with 年, 月 and 日 and no leading zeros.
        assertEquals("1|1|8|9|2013年4月5日 60|3|1|2|2016年6月3日 600|1|7|9|2024年11月8日", ResultSites.query(context,
                "SELECT count, num1, numb1, numb2, date FROM loto7 ORDER BY count"));
        // Round 60's page line ends with 700 then 800, yet totalprice reads 800円 and carryover
        // 700円; counts and prizes gain 口 and 円.
        assertEquals("60|1口|10円|6口|60円|800円|700円", ResultSites.query(context,
                "SELECT count, hit1, price1, hit6, price6, totalprice, carryover FROM loto7 WHERE count = 60"));
        assertEquals("1|7 1080|14 1901|40", ResultSites.query(context, "SELECT count, numb1 FROM loto6 ORDER BY count"));
        assertEquals("1|6 870|12 1300|11", ResultSites.query(context, "SELECT count, numb1 FROM miniloto ORDER BY count"));
        // Round 1 has no prize columns and stays null. Round 4400 keeps its fifth tier as 5口 and
        // 50円. The current-page round 6600, which gives no prizes, is stored as 0口 and 0円.
        assertEquals("1|3|null|null 4400|7|5口|50円 6600|9|0口|0円", ResultSites.query(context,
                "SELECT count, num3, hit5, price5 FROM numbers3 ORDER BY count"));
        assertEquals("1|4 4400|5 6600|9", ResultSites.query(context, "SELECT count, num4 FROM numbers4 ORDER BY count"));
        File exported = new File(folder.folder(), "my_database");
        // The export must be a byte-for-byte copy of the app's database file.
        assertArrayEquals(Files.readAllBytes(context.getDatabasePath("my_database").toPath()),
                Files.readAllBytes(exported.toPath()));
        // The success toast joins its text and the file name with no space between them.
        assertEquals("Succeed to copy filemy_database", ShadowToast.getTextOfLatestToast());

        // a folder whose storage is gone: the failed copy is reported, not followed by success
        shadow.receiveResult(picker[0].intent, Activity.RESULT_OK,
                new Intent().setData(LocalDocumentsProvider.treeUri("standin.gone")));
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Succeed"));
    }

    @Test
    public void copyDb2SdBacksTheDatabaseUpToExternalStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A row is written first so that my_database exists on disk before it is copied.
        TestRows.put(context, 2, TestRows.result(1901, "2024年11月7日", TestRows.number(2, 9, 16, 23, 30, 37, 0, 0, 40)));
        assertTrue(CreateDataBase.copyDb2Sd(context, "my_database"));
        File[] backups = new File(Environment.getExternalStorageDirectory(), context.getPackageName()).listFiles();
        assertEquals(1, backups.length);
        // Exactly one backup is expected, named my_database plus a dot and fourteen digits, in a
        // folder named after the package.
        assertTrue(backups[0].getName().matches("my_database\\.\\d{14}"));
        assertArrayEquals(Files.readAllBytes(context.getDatabasePath("my_database").toPath()),
                Files.readAllBytes(backups[0].toPath()));
    }
}
