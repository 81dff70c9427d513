/*
 * Shows a list of request documents as rows, drawing images as thumbnails and other files as a
 * type icon. Each row switches on the model's download flag: rows not yet downloaded show a
 * download button that starts a download through APIHelper, and downloaded rows open the local
 * file in an external viewer through FileProvider. A successful download writes the local path and
 * flag back into the model and rebinds that row, so the same bind logic then takes the downloaded
 * branch. The adapter works directly on the list it is given, so the add, remove and clear helpers
 * change the caller's list too.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.velrivia.goahead.R;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.model.RequestDocumentModel;
import com.velrivia.goahead.utils.LogUtils;

import java.io.File;
import java.util.List;

public class ViewFilesAdapter extends RecyclerView.Adapter<ViewFilesAdapter.TasksViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; every list change made outside the adapter needs a matching
     * notify call here.
     */
    private List<RequestDocumentModel> mRequestDocumentModelList;

    public ViewFilesAdapter(Context context, List<RequestDocumentModel> requestDocumentModelList) {
        mContext = context;
        mRequestDocumentModelList = requestDocumentModelList;
    }

    @NonNull
    @Override
    public TasksViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_files_view, viewGroup, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TasksViewHolder holder, int position) {
        try {
            // Any exception while binding, such as the BaseActivity cast failing, is only printed,
            // and the row keeps whatever state its views already had.
            final RequestDocumentModel requestDocumentModel = mRequestDocumentModelList.get(position);

            // The download flag is true once the file is stored locally; only then is the download
            // card hidden.
            if (requestDocumentModel.isDownload()) {
                holder.mCardLoadDownload.setVisibility(View.GONE);
                holder.mCardLoadFiles.setVisibility(View.VISIBLE);

            } else {
                holder.mCardLoadDownload.setVisibility(View.VISIBLE);
                holder.mCardLoadFiles.setVisibility(View.VISIBLE);
            }

            // A type matching neither case leaves the row's views as its previous binding set
            // them.
            switch (requestDocumentModel.getType()) {
                case Constants.TYPE_IMAGE:
                    holder.mDocuments.setVisibility(View.GONE);
                    holder.mImageView.setVisibility(View.VISIBLE);

                    if (requestDocumentModel.isDownload()) {
                        if (!TextUtils.isEmpty(requestDocumentModel.getFilePath())) {

                            // After download the thumbnail comes from the local file path rather
                            // than the network.
                            Glide.with(mContext)
                                    .load(requestDocumentModel.getFilePath())
                                    .into(holder.mImageView);
                        }

                        // The authority must match a FileProvider declared under packageName +
                        // ".provider"; getUriForFile throws if the file lies outside that
                        // provider's configured paths, and the read-permission flag lets the
                        // chosen viewer open the content URI.
                        holder.mImageView.setOnClickListener(view -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider",
                                    new File(requestDocumentModel.getFilePath()));
                            intent.setDataAndType(photoURI, "image/*");
                            mContext.startActivity(Intent.createChooser(intent, "View Image using"));
                        });

                    } else {
                        // Holders are recycled, so the icon, progress bar and click listener are
                        // reset here rather than assumed.
                        holder.mDownloadIv.setVisibility(View.VISIBLE);
                        holder.mProgressBar.setVisibility(View.GONE);
                        // Nothing to open until the download is done.
                        holder.mImageView.setOnClickListener(null);
                        // Before download the thumbnail is loaded straight from the remote URL.
                        if (!TextUtils.isEmpty(requestDocumentModel.getDocumentURL())) {
                            Glide.with(mContext)
                                    .load(requestDocumentModel.getDocumentURL())
                                    .into(holder.mImageView);
                        }

                        // Hiding the icon at once gives feedback and keeps a second tap from
                        // starting a second download.
                        holder.mDownloadIv.setOnClickListener(view -> {
                            holder.mDownloadIv.setVisibility(View.GONE);
                            holder.mProgressBar.setVisibility(View.VISIBLE);
                            onDownload(requestDocumentModel, holder.mProgressBar);
                        });
                    }
                    break;
                case Constants.TYPE_DOCUMENTS:

                    if (requestDocumentModel.isDownload()) {
                        holder.mImageView.setVisibility(View.GONE);
                        holder.mDocuments.setVisibility(View.VISIBLE);

                        // Requires the adapter's context to be a BaseActivity, which picks an icon
                        // from the MIME type; otherwise the cast throws and the catch below ends
                        // the bind.
                        Drawable documentDrawable = ((BaseActivity) mContext)
                                .getDocumentDrawable(requestDocumentModel.getMimeType(),mContext);
                        Glide.with(mContext)
                                .load(documentDrawable)
                                .into(holder.mDocuments);

                        holder.mDocuments.setOnClickListener(view -> {

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);

                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            File outPutFile = new File(requestDocumentModel.getFilePath());
                            Uri path = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", outPutFile);
                            intent.setDataAndType(path, requestDocumentModel.getMimeType());
                            // The file is opened with its own MIME type, so the chooser lists apps
                            // that handle that type.
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, requestDocumentModel.getMimeType());

                            mContext.startActivity(Intent.createChooser(intent, "Open file using"));
                        });

                    } else {

                        // All four views are set explicitly because this holder may have last
                        // shown an image row.
                        holder.mDocuments.setVisibility(View.VISIBLE);
                        holder.mDownloadIv.setVisibility(View.VISIBLE);
                        holder.mImageView.setVisibility(View.GONE);
                        holder.mProgressBar.setVisibility(View.GONE);
                        holder.mDocuments.setOnClickListener(null);

                        Drawable documentDrawable = ((BaseActivity) mContext)
                                .getDocumentDrawable(requestDocumentModel.getMimeType(),mContext);
                        // With no icon for this MIME type, the view keeps whatever it drew before.
                        if(documentDrawable != null) {
                            Glide.with(mContext)
                                    .load(documentDrawable)
                                    .into(holder.mDocuments);
                        }

                        holder.mDownloadIv.setOnClickListener(view -> {
                            holder.mDownloadIv.setVisibility(View.GONE);
                            holder.mProgressBar.setVisibility(View.VISIBLE);
                            onDownload(requestDocumentModel, holder.mProgressBar);
                        });
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress bar passed in belongs to the holder tapped; the model is updated in place and
     * the row is found again by object in the list before rebinding.
     */
    private void onDownload(final RequestDocumentModel requestDocumentModel, ProgressBar mProgressBar) {
        APIHelper.getInstance().onDownload(mContext, requestDocumentModel.getDocumentURL(), new APIHelper.DownloadStatusListener() {
            @Override
            public void onStartProcess() {
                // Indeterminate because the listener reports no progress amount.
                mProgressBar.setIndeterminate(true);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(File file) {
                // Setting the path before the flag matters, as the rebind reads both and opens the
                // file by this path.
                requestDocumentModel.setFilePath(file.getPath());
                requestDocumentModel.setDownload(true);
                mProgressBar.setIndeterminate(false);
                mProgressBar.setVisibility(View.GONE);
                // The item's position is looked up again, as items may have come or gone
                // meanwhile.
                int current = mRequestDocumentModelList.indexOf(requestDocumentModel);
                if (current > -1) {
                    mRequestDocumentModelList.set(current, requestDocumentModel);
                    notifyItemChanged(current);
                }
            }

            @Override
            public void onError(String s) {
                // The model's flag stays false here, so the rebind lands in the not-downloaded
                // branch.
                LogUtils.e("ERROR : ", s);
                // The rebind shows the download icon again, so the user can retry.
                int current = mRequestDocumentModelList.indexOf(requestDocumentModel);
                if (current > -1) {
                    notifyItemChanged(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always follows the shared list's current size.
        return mRequestDocumentModelList.size();
    }

    /**
     * Same value as getItemCount, for callers outside RecyclerView.
     */
    public int size() {
        return mRequestDocumentModelList.size();
    }

    public boolean isEmpty() {
        return mRequestDocumentModelList.isEmpty();
    }

    public void add(RequestDocumentModel requestDocumentModel) {
        mRequestDocumentModelList.add(requestDocumentModel);
        // The new item sits at the end, so with 3 items before the add the list holds 4 and
        // position 3 is reported as inserted.
        notifyItemInserted(size() - 1);
    }

    public void remove(RequestDocumentModel requestDocumentModel) {
        // Removes the first element equal to the argument; if none is found the list is unchanged,
        // yet the whole list is still refreshed.
        mRequestDocumentModelList.remove(requestDocumentModel);
        // A full refresh is used because the removed index is not tracked.
        notifyDataSetChanged();
    }

    public void clear() {
        mRequestDocumentModelList.clear();
        // Clearing empties the caller's list as well, since it is the same object.
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding can reuse them.
     */
    static class TasksViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView mImageView;
        private ProgressBar mProgressBar;
        private AppCompatImageView mDocuments;
        private AppCompatImageView mDownloadIv;
        /**
         * Two cards, one framing the file preview and one the download control.
         */
        private CardView mCardLoadFiles, mCardLoadDownload;

        TasksViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.mImageView);
            mProgressBar = itemView.findViewById(R.id.mProgressBar);
            mDocuments = itemView.findViewById(R.id.mDocuments);
            mDownloadIv = itemView.findViewById(R.id.mDownloadIv);

            mCardLoadFiles = itemView.findViewById(R.id.mCardLoadFiles);
            mCardLoadDownload = itemView.findViewById(R.id.mCardLoadDownload);
        }
    }
}
