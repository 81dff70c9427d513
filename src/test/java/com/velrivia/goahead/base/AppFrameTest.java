/*
 * Robolectric tests for the shared app frame: BaseActivity's network check, MIME lookup and file
 * copy, the RequestPermissionHandler outcome and a ConnectionService restart. Each test builds its
 * own activity, temporary files or service, so the tests share no state. The permission test feeds
 * results by hand and records which listener method fires. The order of those results matters to
 * the expected outcome list.
 */
package com.velrivia.goahead.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.velrivia.goahead.permisstion.RequestPermissionHandler;
import com.velrivia.goahead.services.ConnectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The rules of the app frame: connectivity, MIME types, file copy, permission outcome, connection checks. */
@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {

    @Test
    public void onlineFollowsTheActiveNetwork() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        assertTrue(activity.isOnline());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the shadow's active network cleared there is no network info at all, and isOnline
        // must report false rather than fail.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }

    @Test
    public void mimeTypeComesFromTheExtensionAndIsNeverNull() {
        // A full URL with an upper-case ".PDF" extension still maps to the PDF type, so the lookup
        // is expected to ignore case and the leading path.
        assertEquals("application/pdf", BaseActivity.getMimeType("http://127.0.0.1/api/files/ab_Report.PDF"));
        assertEquals("image/jpeg", BaseActivity.getMimeType("/data/Signature_1.jpg"));
        // A name with no extension gives the empty string instead of null, so callers can use the
        // result without a null check.
        assertEquals("", BaseActivity.getMimeType("/data/notes"));
    }

    @Test
    public void copyFileCopiesAndThrowsForAMissingSource() throws IOException {
        File dir = Files.createTempDirectory("copy").toFile();
        File source = new File(dir, "a.bin");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        File target = new File(dir, "b.bin");
        BaseActivity.copyFile(source, target);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(target.toPath()));
        try {
            // The source is never created here, so the copy must raise an IOException rather than
            // write an empty target.
            BaseActivity.copyFile(new File(dir, "missing"), new File(dir, "c.bin"));
            fail("a missing source must throw");
        } catch (IOException expected) {
            // the callers handle it
        }
    }

    @Test
    public void permissionsSucceedOnlyWhenAllAreGranted() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        List<String> outcomes = new ArrayList<>();
        RequestPermissionHandler.RequestPermissionListener listener = new RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onFailed() {
                outcomes.add("failed");
            }
        };
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.INTERNET};
        RequestPermissionHandler handler = new RequestPermissionHandler();
        handler.requestPermission(activity, permissions, 132, listener);
        // The first permission in the array is the first one the activity is asked for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 7 does not match the 132 used for the request, so this result must reach
        // neither listener method.
        handler.onRequestPermissionsResult(7, new int[]{PackageManager.PERMISSION_GRANTED});
        // A denial under the matching code gives the first recorded outcome, "failed".
        handler.onRequestPermissionsResult(132, new int[]{PackageManager.PERMISSION_DENIED});
        // INTERNET is granted at install on a device; Robolectric grants nothing by itself.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        // No result is fed after this second request, so the "success" in the list can only come
        // from requestPermission finding both permissions already granted.
        handler.requestPermission(activity, permissions, 132, listener);
        assertEquals(List.of("failed", "success"), outcomes);
    }

    @Test
    public void connectionServiceRestartedWithoutAnIntentKeepsChecking() {
        ConnectionService service = Robolectric.setupService(ConnectionService.class);
        // A null intent with start id 1 stands for a restart without an intent. The test passes as
        // long as neither this call nor onDestroy throws.
        service.onStartCommand(null, 0, 1);
        service.onDestroy();
    }
}
