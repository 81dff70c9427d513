/*
 * Shows attached files in a RecyclerView and lets the user open any shown file in another app
 * through a FileProvider content URI. Images are drawn with Glide, and documents are drawn as an
 * icon chosen by mime type. The caller's list is held by reference. add, remove and clear change
 * it and then notify the view, so changing items through these methods keeps the rows in step. In
 * view mode the delete button is hidden. Otherwise a tap on it is reported through
 * FileListener.onDelete, and any removal is left to the listener.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.velrivia.goahead.R;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.model.FileModel;
import com.velrivia.goahead.utils.ValidUtils;

import java.io.File;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.TasksViewHolder> {

    private List<FileModel> mFileModelList;
    private Context mContext;
    private FileListener listener;
    /**
     * When true the rows are read-only and no delete button is shown.
     */
    private boolean isView;


    public FilesAdapter(Context mContext, boolean isView, List<FileModel> mFileModelList, FileListener listener) {
        this.mContext = mContext;
        this.isView = isView;
        this.mFileModelList = mFileModelList;
        this.listener = listener;
    }


    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TasksViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_files, parent, false));
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        try {
            FileModel item = mFileModelList.get(position);
            // Only TYPE_IMAGE and TYPE_DOCUMENTS are drawn; any other type leaves the preview views
            // as the recycled holder last had them.
            switch (item.getType()) {
                // image file
                case Constants.TYPE_IMAGE:
                    holder.mDocuments.setVisibility(View.GONE);
                    holder.mImageView.setVisibility(View.VISIBLE);

                    // A path rejected by ValidUtils.onCheckEmpty clears the preview and its click
                    // listener, so a recycled row neither shows nor opens the previous file.
                    if (ValidUtils.onCheckEmpty(item.getFilePath())) {
                        Glide.with(mContext).load(item.getFilePath()).into(holder.mImageView);

                        holder.mImageView.setOnClickListener(view -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The read grant lets the app picked in the chooser open the content
                            // URI, which is served by the FileProvider registered under the
                            // package name plus .provider.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            File file = new File(item.getFilePath());
                            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
                            intent.setDataAndType(uri, "image/*");
                            mContext.startActivity(Intent.createChooser(intent, "View Image using"));

                        });
                    } else {
                        holder.mImageView.setImageDrawable(null);
                        holder.mImageView.setOnClickListener(null);
                    }
                    break;
                // document file
                case Constants.TYPE_DOCUMENTS:
                    // Here a rejected path changes nothing, so the views stay as the recycled
                    // holder last had them.
                    if (ValidUtils.onCheckEmpty(item.getFilePath())) {
                        holder.mImageView.setVisibility(View.GONE);
                        holder.mDocuments.setVisibility(View.VISIBLE);
                        // mContext must be a BaseActivity. Any other context throws here, and the
                        // outer catch leaves the row partly bound.
                        Drawable drawable = ((BaseActivity) mContext).getDocumentDrawable(item.getMimeType(),mContext);
                        Glide.with(mContext).load(drawable).into(holder.mDocuments);
                        holder.mDocuments.setOnClickListener(view -> {

                            Intent myIntent = new Intent();
                            myIntent.setAction(Intent.ACTION_VIEW);
                            myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            File file = new File(item.getFilePath());
                            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
                            // The item's mime type is used as the intent type, so the chooser
                            // offers apps that handle that kind of document.
                            myIntent.setDataAndType(uri, item.getMimeType());
                            myIntent.putExtra(Intent.EXTRA_MIME_TYPES, item.getMimeType());
                            mContext.startActivity(Intent.createChooser(myIntent,"Open file using"));

                        });
                    }
                    break;
                default:
                    break;
            }

            if (isView) {
                holder.mDeleteFile.setVisibility(View.GONE);
            } else {
                holder.mDeleteFile.setVisibility(View.VISIBLE);
                // The item is captured at bind time, so the listener receives the model drawn in
                // this row.
                holder.mDeleteFile.setOnClickListener(view -> listener.onDelete(item));
            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the row keeps whatever state was set
            // before it.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mFileModelList.size();
    }

    public int size() {
        return mFileModelList.size();
    }

    public boolean isEmpty() {
        return mFileModelList.isEmpty();
    }

    public void add(FileModel fileModel) {
        mFileModelList.add(fileModel);
        // The new item is appended, so its index is the old size. For example, 3 files become 4
        // and row 3 is inserted.
        notifyItemInserted(size() - 1);
    }


    public void remove(FileModel fileModel) {
        // List.remove drops the first element equal to the argument, if there is one. A full
        // refresh follows because the removed index is not known here.
        mFileModelList.remove(fileModel);
        notifyDataSetChanged();
    }

    public void clear() {
        mFileModelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one file row, looked up once when the holder is created.
     */
    class TasksViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView mImageView;
        private AppCompatImageView mDocuments, mDeleteFile;
        private CardView mCardLoadFiles;


        TasksViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.mImageView);
            mDocuments = itemView.findViewById(R.id.mDocuments);
            mDeleteFile = itemView.findViewById(R.id.mDeleteFile);
            mCardLoadFiles = itemView.findViewById(R.id.mCardLoadFiles);
        }
    }

    public interface FileListener {
        void onDelete(FileModel fileModel);
        void onDownload(FileModel fileModel);
    }

}
