/*
 * Stand-in for android.support.v4.content.FileProvider (Android Support Library), which no registry here serves.
 * A ContentProvider the manifest declares (android:authorities, and a <meta-data> named
 * "android.support.FILE_PROVIDER_PATHS" whose android:resource is an XML file
 * <paths><files-path|cache-path|external-path|external-files-path name="..." path="..."/></paths>).
 * getUriForFile gives content://<authority>/<name>/<path relative to that root> for a file under one of the roots;
 * query/getType/openFile/delete resolve such a URI back to the file.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps files under the roots listed in the provider's paths XML to content URIs and back, picking
 * the longest root that contains a file and refusing a URI whose decoded path leaves its root.
 * Unlike the support library's FileProvider, this stub rereads and parses that XML on every call
 * instead of caching the roots per authority. It also does not override attachInfo, so a provider
 * declared as exported or without android:grantUriPermissions is not rejected with a
 * SecurityException.
 */
public class FileProvider extends ContentProvider {

    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";
    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    public static Uri getUriForFile(Context context, String authority, File file) {
        final File target = canonical(file);
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : readRoots(context, authority).entrySet()) {
            if (contains(root.getValue(), target)
                && (best == null || root.getValue().getPath().length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + target);
        }
        String relative = target.getPath().substring(best.getValue().getPath().length());
        if (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        return new Uri.Builder().scheme("content").authority(authority)
            .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(relative, "/")).build();
    }

    /** Reads the roots (name to directory) declared for the provider of this authority. */
    private static Map<String, File> readRoots(Context context, String authority) {
        final PackageManager packageManager = context.getPackageManager();
        final ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        final XmlResourceParser parser = info.loadXmlMetaData(packageManager, META_DATA_FILE_PROVIDER_PATHS);
        if (parser == null) {
            throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
        }
        final Map<String, File> roots = new HashMap<>();
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = parser.getName();
                final String name = parser.getAttributeValue(null, "name");
                final String path = parser.getAttributeValue(null, "path");
                File base = null;
                if ("files-path".equals(tag)) {
                    base = context.getFilesDir();
                } else if ("cache-path".equals(tag)) {
                    base = context.getCacheDir();
                } else if ("external-path".equals(tag)) {
                    base = Environment.getExternalStorageDirectory();
                } else if ("external-files-path".equals(tag)) {
                    base = context.getExternalFilesDir(null);
                }
                if (base != null && name != null) {
                    roots.put(name, canonical(path != null ? new File(base, path) : base));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
        } finally {
            parser.close();
        }
        return roots;
    }

    private static File canonical(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }

    private static boolean contains(File root, File file) {
        final String rootPath = root.getPath();
        final String path = file.getPath();
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }

    private File getFileForUri(Uri uri) {
        final String path = uri.getEncodedPath();
        final int splitIndex = path.indexOf('/', 1);
        if (splitIndex < 0) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        final String name = Uri.decode(path.substring(1, splitIndex));
        final File root = readRoots(getContext(), uri.getAuthority()).get(name);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        final File file = canonical(new File(root, Uri.decode(path.substring(splitIndex + 1))));
        if (!contains(root, file)) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final File file = getFileForUri(uri);
        final List<String> columns = new ArrayList<>();
        final List<Object> values = new ArrayList<>();
        for (String column : projection != null ? projection : COLUMNS) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                columns.add(column);
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                columns.add(column);
                values.add(file.length());
            }
        }
        final MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        final String name = getFileForUri(uri).getName();
        final int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getFileForUri(uri).delete() ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }
}
