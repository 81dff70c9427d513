/*
 * Shows a paged, searchable list of approved requests fetched from the server, and opens a detail
 * or payment screen for a tapped row. onViewCreated binds the views and reads the user session,
 * then initLoad either shows the no-internet layout or sets up the list and the search box. The
 * first load, scroll-triggered pages and search reloads all go through initLoadApi, which shares
 * the paging fields with the scroll listener. Each response also passes pending, approved and
 * rejected totals to the host through OnCountListener, and a stored link to an approved request
 * opens that request once.
 */
package com.velrivia.goahead.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrivia.goahead.AppController;
import com.velrivia.goahead.ApprovalRequestActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.activity.payment.PaymentInfoActivity;
import com.velrivia.goahead.activity.payment.PaymentRequestActivity;
import com.velrivia.goahead.adapter.request.PendingRequestAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.LinkPreference;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.useinterface.OnCountListener;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.PaginationScrollListener;
import com.velrivia.goahead.utils.RecyclerTouchListener;
import com.velrivia.goahead.utils.SnackBarUtils;

import java.util.List;

public class RequestAcceptedFM extends Fragment {

    /**
     * Set in onAttach, which runs before onViewCreated, so every later method can use it for
     * resources, preferences and intents.
     */
    private Context mContext;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mMainLayout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.mRetryButton)
    AppCompatButton mRetryButton;
    @BindView(R.id.mNoInternetLayout)
    ConstraintLayout mNoInternetLayout;

    @BindView(R.id.searchEdit)
    AppCompatEditText searchEdit;
    @BindView(R.id.closeSearch)
    AppCompatImageView closeSearch;
    @BindView(R.id.mCardSearchView)
    CardView mCardSearchView;
    @BindView(R.id.mSearchHeaderLayout)
    ConstraintLayout mSearchHeaderLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNoFound)
    AppCompatTextView mNoFound;

    private PendingRequestAdapter mAdapter;

    private List<ApprovalRequestModel> mRequestModelList;

    /**
     * Read by the scroll listener, which asks for more rows only while both flags are false;
     * loadMoreItems sets isLoading and onSuccess clears it for later pages.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * One-based number of the page being requested; loadFirstPage resets it to 1, and
     * onStartProcess and onSuccess treat 1 as a fresh list.
     */
    private int PAGE_START = 1;

    private int TOTAL_PAGES = 1;
    /**
     * Page size sent with each request, taken from Constants.MAX_SIZE in loadFirstPage; onSuccess
     * compares it with the server's total to decide whether more rows follow.
     */
    private int TOTAL_SIZE;

    /**
     * Current search text, sent with every page request; afterTextChanged updates it and restarts
     * from page one.
     */
    private String mSearchQuery = "";

    private OnCountListener countListener;

    private UserSessionModel mUserSessionModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_fragment_request_accepted, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;

        // If the host does not implement OnCountListener, the cast throws, the exception is only
        // printed, and countListener stays null.
        try {
            countListener = (OnCountListener) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // Binding must come before initLoad, which reads the bound views; an exception here
            // skips the session read and both loads.
            ButterKnife.bind(this, view);

            mUserSessionModel = new UserPreference(mContext).getUserDetails();

            initLoad();
            initLoadLinkData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoadLinkData() {

        try {

            LinkPreference linkPreference = new LinkPreference(mContext);

            // Acts only on a link that is stored and marked as clicked, and only when its state is
            // exactly Approved; any other state leaves the link stored.
            if (linkPreference.getLinkDetails() != null && linkPreference.isLinkClick()) {

                if ("Approved".equals(linkPreference.getLinkDetails().getStates())) {

                    AppController.getInstance().mSelectedIndex = getResources().getString(R.string.label_Approved);

                    Intent intent = new Intent(mContext, ApprovalRequestActivity.class);
                    // The request id is stored as text; a non-numeric value makes parseInt throw
                    // before the link is cleared, so the link stays stored and no screen opens.
                    intent.putExtra("ApprovalRequestModel_Id", Integer.parseInt(linkPreference.getLinkDetails().getRequestId()));

                    // Clear the consumed link
                    linkPreference.onClearData();

                    startActivity(intent);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The generated binding calls this from the retry button; it re-runs the whole connectivity
     * check, so a device that is still offline keeps the no-internet layout.
     */
    @OnClick(R.id.mRetryButton)
    public void onReloadData() {

        try {

            initLoad();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initLoad() {

        try {

            mNoFound.setText(mContext.getResources().getString(R.string.label_no_approved_request_found));

            // When offline, neither the list nor the search box is set up; only the retry button
            // can start them later.
            if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {

                mMainLayout.setVisibility(View.VISIBLE);
                mNoInternetLayout.setVisibility(View.GONE);

                initDataLoad();
                initSearch();

            } else {
                mMainLayout.setVisibility(View.GONE);
                mNoInternetLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initDataLoad() {
        try {
            // One touch listener serves every reload, as it reads mAdapter when tapped.
            boolean firstLoad = mAdapter == null;

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

            mRecyclerView.setLayoutManager(linearLayoutManager);

            // Each call replaces any earlier adapter with a fresh one, so a retry starts from an
            // empty list.
            mAdapter = new PendingRequestAdapter(mContext, mNoFound);

            if (firstLoad) mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, mRecyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {

                   AppController.getInstance().mSelectedIndex = getResources().getString(R.string.label_Approved);

                    // Since && binds tighter than ||, the detail screen opens for no payment
                    // method with a non-zero paid amount, for a payment method with a non-zero
                    // paid amount, or for a request that was not auto-approved when the user type
                    // is not Requester. Otherwise a payment screen opens; for example method 0,
                    // paid 0 and auto-approved opens PaymentInfoActivity for InterCompanyTransfer
                    // and PaymentRequestActivity for any other type.
                    if (mAdapter.getItem(position).getCompanyPaymentMethodId() == 0 && mAdapter.getItem(position).getPaidAmount() != 0) {

                        Intent intent = new Intent(mContext, ApprovalRequestActivity.class);
                        intent.putExtra("ApprovalRequestModel_Id", mAdapter.getItem(position).getId());
                        startActivity(intent);

                    } else if (mAdapter.getItem(position).getCompanyPaymentMethodId() != 0 && mAdapter.getItem(position).getPaidAmount() != 0 || !mAdapter.getItem(position).isAutoApproved() && !AppController.mUserType.equals("Requester")) {

                        Intent intent = new Intent(mContext, ApprovalRequestActivity.class);
                        intent.putExtra("ApprovalRequestModel_Id", mAdapter.getItem(position).getId());
                        startActivity(intent);

                    } else {

                        if (mAdapter.getItem(position).getType().equals("InterCompanyTransfer")) {

                            Intent intent = new Intent(mContext, PaymentInfoActivity.class);
                            intent.putExtra("ApprovalRequestModel", mAdapter.getItem(position));
                            startActivity(intent);

                        }else{

                            Intent intent = new Intent(mContext, PaymentRequestActivity.class);
                            intent.putExtra("ApprovalRequestModel", mAdapter.getItem(position));
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

            mRecyclerView.setAdapter(mAdapter);

            // The first page is requested before the scroll listener is attached, and
            // loadFirstPage has already reset the fields that the listener reads.
            loadFirstPage();
            mRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // PAGE_START is advanced before the call so initLoadApi sends the next page
                    // number; isLoading blocks further triggers until onSuccess resets it.
                    isLoading = true;
                    PAGE_START += 1;
                    loadNextPage();
                }

                @Override
                public int getTotalPageCount() {
                    return TOTAL_PAGES;
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSearch() {

        try {
            // Clearing the text fires afterTextChanged with an empty query, which reloads the
            // unfiltered first page.
            closeSearch.setOnClickListener(view -> {
                searchEdit.setText("");
                closeSearch.setVisibility(View.GONE);
                ((BaseActivity) mContext).hideSoftKeyboard();
            });

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    String query = editable.toString();

                    // Each change to the text restarts paging from page one with the new query;
                    // there is no delay and no minimum length.
                    if (query.length() > 0) {

                        mSearchQuery = query;
                        if (mAdapter != null) {
                            loadFirstPage();
                        }

                        closeSearch.setVisibility(View.VISIBLE);
                    } else {

                        mSearchQuery = "";
                        loadFirstPage();
                        closeSearch.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void loadFirstPage() {
        try {

            LogUtils.d("API CALL", "loadFirstPage: ");

            // Resets every paging field before the request, so the scroll listener and onSuccess
            // treat the response as a new first page.
            isLoading = false;
            isLastPage = false;
            PAGE_START = 1;
            TOTAL_PAGES = 1;

            TOTAL_SIZE = Constants.MAX_SIZE;

            mNoFound.setVisibility(View.GONE);
            mAdapter.clear();
            mRecyclerView.setVisibility(View.VISIBLE);

            initLoadApi();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNextPage() {

        initLoadApi();
    }

    private void initLoadApi() {

        try {
            // Every call sends the employee id, both user types, the fixed state Approved, the
            // current page, the page size and the search text; the callbacks below update the
            // shared paging state and the views.
            APIHelper.getInstance().onGetSendRequest(mContext, mUserSessionModel.getEmployeeModel().getId(), AppController.mUserType, mUserSessionModel.getType(), "Approved", PAGE_START, TOTAL_SIZE, mSearchQuery, new APIHelper.RequestApiListener() {
                @Override
                public void onStartProcess() {
                    if (PAGE_START == 1) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int totalCount, List<ApprovalRequestModel> approvedModels, int pendingCount, int approvedCount, int rejectedCount) {

                    countListener.onCount(pendingCount, approvedCount, rejectedCount);

                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    // A later page takes off its loading footer before its rows are appended,
                    // while page one clears the adapter again so only the response rows remain.
                    if (PAGE_START != 1) {
                        mAdapter.removeLoadingFooter();
                        isLoading = false;
                    } else {
                        mAdapter.clear();
                    }

                    mAdapter.addAll(approvedModels);

                    // A footer is added only while the page size is below the server's total; with
                    // a page size of 10 and 25 results the footer appears and paging continues,
                    // while with 10 or fewer results isLastPage becomes true.
                    if (TOTAL_SIZE < totalCount) {
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }

                }

                @Override
                public void onSuccessCount(int pendingCount, int approvedCount, int rejectedCount) {

                    countListener.onCount(pendingCount, approvedCount, rejectedCount);

                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    // The footer is removed only when rows exist, and the not-found text shows
                    // only if the list is still empty after that.
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }

                    // Rows of earlier pages stay when a later page comes back empty.

                    if (mAdapter.getItemCount() == 0) {
                        mNoFound.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onNoDataAvailable() {

                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }

                    // Rows of earlier pages stay when a later page comes back empty.

                    if (mAdapter.getItemCount() == 0) {
                        mNoFound.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onError(String msg) {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }

                    // The Retry action always restarts from page one, whichever page failed.
                    SnackBarUtils.getInstance().onClickBarError(mContext, msg, "Retry", view -> {
                        loadFirstPage();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
