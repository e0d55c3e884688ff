package com.ai.tousenkigan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startsWithSavedGame() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView date = activity.findViewById(R.id.text_date);
        System.out.println("DATE=" + date.getText());
        assertEquals(2, new PreferenceUtils(activity).getLastSelected());
    }
}
