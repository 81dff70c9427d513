/*
 * Shows one approval step per row: the approver and company, remarks, a rejection reason, a
 * signature image and a status badge with its date. onBindViewHolder fills a recycled
 * TasksViewHolder from the list entry at that position. Each optional field is either shown with
 * its text or set to GONE, so no stale value from an earlier row stays visible. Signature images
 * are read from a disk cache or downloaded and written into it. A rejection reason that has only
 * an id is resolved through RejectedHelper.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.goahead.R;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.ImageViewerAsyncTask;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;
import com.velrivia.goahead.model.ApproverModelDetails;
import com.velrivia.goahead.model.RejectionModel;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.FileUtil;
import com.velrivia.goahead.utils.ValidUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ApproverAdapter extends RecyclerView.Adapter<ApproverAdapter.TasksViewHolder> {

    /**
     * Also cast to BaseActivity to decode cached signatures, so the adapter must be created with a
     * BaseActivity as its context.
     */
    private Context mContext;
    /**
     * The list passed in by the caller is kept as it is and read by position and size.
     */
    private List<ApproverModelDetails> mApproverModelDetailsList;

    public ApproverAdapter(Context context, List<ApproverModelDetails> approverModelDetails) {
        this.mContext = context;
        this.mApproverModelDetailsList = approverModelDetails;
    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new TasksViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_approver_view, parent, false));
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {

        // Any exception while binding, such as a null status or a non-BaseActivity context, is
        // printed and stops the bind. Views not yet set keep the values of the row this holder
        // showed before.
        try {
            ApproverModelDetails details = mApproverModelDetailsList.get(position);

            // The name is shown only when onCheckEmpty returns true for it; otherwise the view is
            // hidden.
            if (ValidUtils.onCheckEmpty(details.getApproverName())) {
                holder.mApproverName.setText(details.getApproverName());
                holder.mApproverName.setVisibility(View.VISIBLE);
            } else {
                holder.mApproverName.setVisibility(View.GONE);
            }
            if (ValidUtils.onCheckEmpty(details.getCompanyName())) {
                holder.mCompanyName.setText(details.getCompanyName());
                holder.mCompanyName.setVisibility(View.VISIBLE);
            } else {
                holder.mCompanyName.setVisibility(View.GONE);
            }
            // Approval remarks take priority. Rejection remarks fill the same view only when
            // onCheckEmpty is false for the approval remarks.
            if (ValidUtils.onCheckEmpty(details.getApprovalRemarks())) {
                holder.mRejectedReason.setText(details.getApprovalRemarks());
                holder.mRejectedReason.setVisibility(View.VISIBLE);
            } else {
                if (ValidUtils.onCheckEmpty(details.getRejectionRemarks())) {
                    holder.mRejectedReason.setText(details.getRejectionRemarks());
                    holder.mRejectedReason.setVisibility(View.VISIBLE);
                } else {
                    holder.mRejectedReason.setVisibility(View.GONE);
                }
            }
            // The stored reason text is used first. Otherwise a positive reason id is resolved by
            // RejectedHelper, and its listener either shows the found name or hides the view.
            if (ValidUtils.onCheckEmpty(details.getRejectReasonValue())) {
                holder.mRejectedReasonValue.setText(details.getRejectReasonValue());
                holder.mRejectedReasonValue.setVisibility(View.VISIBLE);
            } else {
                if (details.getRejectedReasonId() > 0) {
                    RejectedHelper.getInstance(mContext).getRejectionReasonsById(details.getRejectedReasonId(), new RejectedHelper.RejectionByIdListener() {
                        @Override
                        public void onRejectedReason(RejectionModel rejectedModel) {
                            holder.mRejectedReasonValue.setText(rejectedModel.getName());
                            holder.mRejectedReasonValue.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDataNotAvailable() {
                            holder.mRejectedReasonValue.setVisibility(View.GONE);
                        }
                    });
                } else {
                    holder.mRejectedReasonValue.setVisibility(View.GONE);
                }
            }
            // Signatures are cached in the "Signature" cache directory under the URL's hash and a
            // name guessed from it. The same URL maps to the same file, so later binds read from
            // disk instead of downloading.
            if (ValidUtils.onCheckEmpty(details.getApproverSignatureURL())) {

                // Resolves the "Signature" cache directory through FileUtil, which also holds the
                // downloaded copies.
                File imagePath = FileUtil.onCacheDirForImage(mContext, "Signature");
                // With null content disposition and MIME type, the name comes from the last URL
                // path segment, e.g. ".../sig_12.jpg" gives "sig_12.jpg". The hash keeps two
                // folders' files of one name apart.
                String imgName = details.getApproverSignatureURL().hashCode() + "_" + URLUtil.guessFileName(details.getApproverSignatureURL(), null, null);
                File mImageFile = new File(imagePath, imgName);

                // A cached file is decoded through the hosting BaseActivity. When decoding yields
                // null, the image is hidden rather than fetched again.
                if (mImageFile.exists()) {
                    Bitmap bitmap = ((BaseActivity) mContext).getBitmap(mImageFile.getPath());
                    if (bitmap != null) {
                        holder.mSignatureImageView.setVisibility(View.VISIBLE);
                        holder.mSignatureImageView.setImageBitmap(bitmap);
                    } else {
                        holder.mSignatureImageView.setVisibility(View.GONE);
                    }
                } else {
                    // When no cached file exists, ImageViewerAsyncTask fetches the URL passed to
                    // build and hands the resulting bitmap, or null, to this callback.
                    ImageViewerAsyncTask selectImageAsyncTask = new ImageViewerAsyncTask(bitmap -> {
                        // A row recycled for another approver meanwhile is left to that approver.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        if (bitmap != null) {

                            try {
                                // Cache the downloaded signature for later binds
                                if (!mImageFile.exists()) {
                                    FileOutputStream out = new FileOutputStream(mImageFile);
                                    // Stored as JPEG at quality 100, whatever the format of the
                                    // source image.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    try {
                                        // A failing close is only printed; the bitmap is still
                                        // shown below.
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            holder.mSignatureImageView.setVisibility(View.VISIBLE);
                            holder.mSignatureImageView.setImageBitmap(bitmap);
                        } else {
                            holder.mSignatureImageView.setVisibility(View.GONE);
                        }

                    });
                    selectImageAsyncTask.build(details.getApproverSignatureURL());
                }

            } else {
                holder.mSignatureImageView.setVisibility(View.GONE);
            }
            // Only these three status strings change the badge. Any other value leaves mStatus and
            // mViewDate as the recycled row left them, and a null status throws into the outer
            // catch.
            switch (details.getStatus()) {
                case "Pending":
                    holder.mStatus.setText(details.getStatus());
                    // Pending has no decision date, so the date view is hidden.
                    holder.mStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pending));
                    holder.mViewDate.setVisibility(View.GONE);
                    break;
                case "Approved":
                    // The approval time is parsed with the ISO-like pattern, reformatted to day,
                    // month-name and year with time, and then converted from UTC to local time in
                    // that same pattern.
                    String formattedString = DateUtils.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy HH:mm:ss", details.getApprovedOn());
                    String dateValue = DateUtils.getInstance().UTCToLocal("dd-MMM-yyyy HH:mm:ss", formattedString);
                    holder.mViewDate.setText(dateValue);
                    holder.mStatus.setText(details.getStatus());
                    holder.mStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_approved));
                    holder.mViewDate.setVisibility(View.VISIBLE);
                    break;
                case "Rejected":
                    // Same conversion as the Approved case, applied to the rejection time.
                    formattedString = DateUtils.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy HH:mm:ss", details.getRejectedOn());
                    dateValue = DateUtils.getInstance().UTCToLocal("dd-MMM-yyyy HH:mm:ss", formattedString);
                    holder.mViewDate.setText(dateValue);
                    holder.mStatus.setText(details.getStatus());
                    holder.mStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rejected));
                    holder.mViewDate.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "name (company)" with the name in the dark title colour and the bracketed company at
     * 90% size in the subtitle colour. A null approver name fails in the SpannableString
     * constructor.
     */
    private SpannableStringBuilder getString(ApproverModelDetails details) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString approverName = new SpannableString(details.getApproverName());
        approverName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_Title_Dark)), 0, details.getApproverName().length(), 0);
        spannableStringBuilder.append(approverName);

        String sub = " (" + details.getCompanyName() + ")";
        SpannableString companyName = new SpannableString(sub);
        companyName.setSpan(new RelativeSizeSpan(0.9f), 0, sub.length(), 0);
        companyName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_SubTitle)), 0, sub.length(), 0);
        spannableStringBuilder.append(companyName);
        return spannableStringBuilder;
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the list must not be null.
        return mApproverModelDetailsList.size();
    }

    /**
     * Non-static inner class; its view fields are filled by the generated Butter Knife binding.
     */
    class TasksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mApproverName)
        AppCompatTextView mApproverName;
        @BindView(R.id.mCompanyName)
        AppCompatTextView mCompanyName;
        @BindView(R.id.mViewDate)
        AppCompatTextView mViewDate;
        @BindView(R.id.mStatus)
        AppCompatTextView mStatus;
        @BindView(R.id.mRejectedReason)
        AppCompatTextView mRejectedReason;
        @BindView(R.id.mRejectedReasonValue)
        AppCompatTextView mRejectedReasonValue;
        @BindView(R.id.mSignatureImageView)
        AppCompatImageView mSignatureImageView;

        TasksViewHolder(View view) {
            super(view);
            // Looks up the generated binding for this class and runs its constructor against the
            // inflated row.
            ButterKnife.bind(this, view);
        }
    }

}
