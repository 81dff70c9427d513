/*
 * Gives every screen that extends it shared helpers: a connectivity check and no-internet prompt,
 * one non-cancelable progress dialog kept in a field, keyboard and focus control, resolving a
 * picked Uri to a file path, MIME and document-icon lookups, file copy, and logout. Logout ties
 * several of these together. It shows the progress dialog while the server call runs. Then it
 * either wipes local state and restarts at the passcode screen, or hides the dialog and offers a
 * retry.
 */
package com.velrivia.goahead.base;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.velrivia.goahead.AppController;
import com.velrivia.goahead.PasscodeActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.database.deoHelper.NotificationHelper;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.SnackBarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the app's screens: connectivity, progress and no-internet dialogs, keyboard helpers,
 * file helpers, and logout.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * MIME strings checked by getDocumentDrawable; List.contains matches them exactly, case
     * included.
     */
    private static final List<String> DOCUMENT_TYPES = Arrays.asList(Constants.DOCUMENT_PDF, Constants.DOCUMENT_PPT,
            Constants.DOCUMENT_PPTX, Constants.DOCUMENT_PPSX, Constants.DOCUMENT_XLS, Constants.DOCUMENT_EXCEL,
            Constants.DOCUMENT_DOC, Constants.DOCUMENT_WORD, Constants.DOCUMENT_CSV, Constants.DOCUMENT_TEXT,
            Constants.DOCUMENT_TXT, Constants.DOCUMENT_TEXT_PLAIN, Constants.DOCUMENT_TEXT_RTF, Constants.DOCUMENT_ZIP,
            Constants.DOCUMENT_RAR, Constants.DOCUMENT_XTAR);

    /**
     * Set by showProgressDialog and cleared by hideProgressDialog, so calls to the two can be
     * paired from any callback.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Delegates to ConnectionUtils with this screen as the context.
     */
    public boolean isOnline() {
        return ConnectionUtils.getInstance().isConnectingToInternet(this);
    }

    /**
     * Shows a warning prompt with the no-internet texts; its OK button only dismisses it.
     */
    public void NoInternetDialog() {
        AppPromptDialog promptDialog = new AppPromptDialog(this);
        promptDialog.setDialogType(AppPromptDialog.DIALOG_TYPE_WARNING);
        promptDialog.setAnimationEnable(true);
        promptDialog.setTitleText(Constants.TAG_NO_INTERNET_CONNECTION);
        promptDialog.setContentText(Constants.TAG_NO_INTERNET_CONNECTION_MESSAGE);
        promptDialog.setPositiveListener("OK", AppPromptDialog::dismiss);
        promptDialog.show();
    }

    public void showProgressDialog() {
        // Skips when the screen is closing or a dialog already shows, so repeated calls never
        // stack a second dialog over the first.
        if (isFinishing() || (mProgressDialog != null && mProgressDialog.isShowing())) {
            return;
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(Constants.TAG_PLEASE_WAIT);
        // Not cancelable, so Back or an outside touch cannot close it; only hideProgressDialog
        // does.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgressDialog always
        // builds a fresh dialog.
        mProgressDialog = null;
    }

    public void hideSoftKeyboard() {
        // Falls back to the window's decor view when nothing has focus, so a window token is
        // always available for hiding the keyboard.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftKeyboard(EditText editText) {
        // Takes focus before asking for the keyboard, which the input method shows for the focused
        // view.
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void scrollToView(NestedScrollView scrollView, View view) {
        // Posted so the measurement runs after pending layout, when the view's position is
        // settled.
        scrollView.post(() -> {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            // Converts the view's bounds into the scroll view's coordinates; a field whose top
            // sits 600 px down the content scrolls to y = 600, with x kept at 0.
            scrollView.offsetDescendantRectToMyCoords(view, rect);
            scrollView.smoothScrollTo(0, rect.top);
        });
    }

    /** A date field: touchable, but nothing can be typed into it. */
    public void onDisableEditText(EditText editText) {
        // TYPE_NULL and a null key listener stop both the soft keyboard and typed keys, while
        // clicks still reach the view's listeners.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setKeyListener(null);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
    }

    /** The file path of a picked content or file Uri, or null when it has none. */
    public String getPath(Context context, Uri uri) {
        // Document Uris are handled per provider authority; other content Uris are queried for
        // their data column, and file Uris give their path directly.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String[] split = documentId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume resolves: the id "primary:Download/a.pdf" gives the
                // external storage directory plus "/Download/a.pdf", and any other volume gives
                // null.
                return "primary".equalsIgnoreCase(split[0])
                        ? Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "") : null;
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // An id of the form "raw:/path" already holds the path; other ids are parsed as a
                // numeric download row id.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The id's prefix picks the table: "image:42" queries images for _id 42, "video"
                // queries videos, and any other prefix falls to audio.
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the _data column of the first row, or null when the query yields no cursor or no
     * row, or throws; the cursor is closed through try-with-resources.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The MIME type by the URL's extension; "" when it is unknown. */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // The extension is lowercased before lookup, so "PDF" and "pdf" reach the same entry; a
        // null extension and an unmapped one both end as "".
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }

    public Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static void copyFile(File src, File dst) throws IOException {
        // Both channels close on exit, even on failure; the output stream truncates an existing
        // destination before the copy.
        try (FileChannel in = new FileInputStream(src).getChannel(); FileChannel out = new FileOutputStream(dst).getChannel()) {
            // Copies in.size() bytes, writing from position 0 of the destination.
            out.transferFrom(in, 0, in.size());
        }
    }

    /** The icon of a document type, or null for a type that is no document. */
    public Drawable getDocumentDrawable(String mimeType, Context context) {
        // A null MIME type counts as no document and gives null, like any type outside
        // DOCUMENT_TYPES.
        return mimeType != null && DOCUMENT_TYPES.contains(mimeType)
                ? ContextCompat.getDrawable(context, R.drawable.ic_document) : null;
    }

    /**
     * Tells the server, clears the session, the link, the stored data and the notifications, and
     * goes back to the passcode screen.
     */
    public void onLogoutUser() {
        UserPreference userPreference = new UserPreference(this);
        // Needs stored user details, since the employee id is read before the request is sent.
        APIHelper.getInstance().onLogout(this, userPreference.getUserDetails().getEmployeeModel().getId(),
                new APIHelper.LogoutListener() {
                    @Override
                    public void onStartProcess() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        // The dialog is hidden before state is cleared, as this screen finishes at
                        // the end of the callback.
                        hideProgressDialog();
                        // Clears the session, link data and each local table before the user type
                        // and status-bar notifications, so nothing of the old user remains when
                        // the passcode screen opens.
                        userPreference.logoutUser();
                        new LinkPreference(BaseActivity.this).onClearData();
                        ApprovalRequestHelper.getInstance(BaseActivity.this).onDeleteAllApprovalRequest();
                        PaymentMethodHelper.getInstance(BaseActivity.this).deleteAll();
                        ExpenseTypeHelper.getInstance(BaseActivity.this).deleteAll();
                        ApproverHelper.getInstance(BaseActivity.this).deleteAll();
                        RejectedHelper.getInstance(BaseActivity.this).deleteAll();
                        NotificationHelper.getInstance(BaseActivity.this).deleteAll();
                        AppController.mUserType = null;
                        ConnectionUtils.getInstance().clearAllNotification(BaseActivity.this);
                        Intent intent = new Intent(BaseActivity.this, PasscodeActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back
                        // cannot return to a signed-in screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // Retry calls onLogoutUser again, which repeats the whole request with a
                        // new progress dialog.
                        SnackBarUtils.getInstance().onClickBarError(BaseActivity.this, error, "Retry", view -> onLogoutUser());
                    }
                });
    }
}
