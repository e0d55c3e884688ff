// Stand-in for the host's storage provider that answers the system folder picker
// (Intent.ACTION_OPEN_DOCUMENT_TREE); Robolectric has no picker and no provider behind it.
// A plain DocumentsProvider over one flat local folder, <files dir>/picked: a test registers it
// under an authority (Robolectric.buildContentProvider(...).create(providerInfo)) and answers the
// picker with treeUri(authority). It serves what CreateDataBase's export calls through
// DocumentFile: list, name, create, delete and write a file.
package standin;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LocalDocumentsProvider extends DocumentsProvider {
    private static final String ROOT = ".";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
        Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    /** The picker's answer: the whole folder. */
    public static Uri treeUri(String authority) {
        return DocumentsContract.buildTreeDocumentUri(authority, ROOT);
    }

    /** The folder the documents live in. */
    public File folder() {
        return new File(getContext().getFilesDir(), "picked");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor roots = new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID,
            DocumentsContract.Root.COLUMN_DOCUMENT_ID});
        roots.addRow(new Object[]{ROOT, ROOT});
        return roots;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        add(cursor, documentId);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        String[] names = folder().list();
        for (String name : names == null ? new String[0] : names) {
            add(cursor, name);
        }
        return cursor;
    }

    private void add(MatrixCursor cursor, String documentId) {
        File file = file(documentId);
        boolean dir = file.isDirectory();
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, dir ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, dir ? Document.FLAG_DIR_SUPPORTS_CREATE
                        : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE);
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName)
            throws FileNotFoundException {
        try {
            folder().mkdirs();
            // mimeType and the parent are ignored. An existing file of the same name is reused and
            // its id returned, where Android's own storage providers give a new, suffixed name.
            file(displayName).createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return displayName;
    }

    @Override
    public void deleteDocument(String documentId) {
        file(documentId).delete();
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // Any id counts as a child of the root, whether or not its file exists.
        return ROOT.equals(parentDocumentId);
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    private File file(String documentId) {
        return new File(folder(), documentId);
    }
}
