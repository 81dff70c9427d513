/*
 * Shows the signed-in user's pending approval requests as a paged, searchable list. Setup runs
 * from onViewCreated through initLoad, in this order: the new-request button is shown or hidden by
 * role, connectivity is checked, then the list, search box and any pending link are set up. Every
 * fetch goes through initLoadApi, which reads the shared paging fields and SearchText.
 * loadFirstPage resets those fields, and the scroll listener advances PAGE_START. Successful
 * responses pass the three status counts to the host through OnCountListener, then fill the
 * adapter, add or remove its loading footer, or switch to the empty-state text.
 */
package com.velrivia.goahead.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.velrivia.goahead.activity.requester.AddInternalCompanyTActivity;
import com.velrivia.goahead.activity.requester.AddNewRequest;
import com.velrivia.goahead.adapter.request.PendingRequestAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.LinkPreference;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.dialog.AppPromptDialog;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.useinterface.OnCountListener;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.PaginationScrollListener;
import com.velrivia.goahead.utils.RecyclerTouchListener;
import com.velrivia.goahead.utils.SnackBarUtils;

import java.util.List;

/**
 * The host context is also cast to OnCountListener in onAttach and to BaseActivity when the search
 * is closed, so it is expected to be both.
 */
public class RequestPendingFM extends Fragment implements View.OnClickListener {
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mMainLayout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.mRetryButton)
    AppCompatButton mRetryButton;
    @BindView(R.id.mNoInternetLayout)
    ConstraintLayout mNoInternetLayout;
    @BindView(R.id.mNewRequest)
    LinearLayoutCompat mNewRequest;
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
    private Context mContext;
    /**
     * Set when a next-page fetch starts and cleared when that page succeeds, so the scroll
     * listener does not ask for another page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once a response's totalCount no longer exceeds TOTAL_SIZE. It is reset only by
     * loadFirstPage.
     */
    private boolean isLastPage = false;
    /**
     * Despite the name, this is the current 1-based page sent to the API. A value of 1 also tells
     * the callbacks to show the spinner and to clear rather than append.
     */
    private int PAGE_START = 1;
    /**
     * Only ever assigned 1, in loadFirstPage. The scroll listener reads it through
     * getTotalPageCount.
     */
    private int TOTAL_PAGES = 1;
    /**
     * Page size sent with every request, filled from Constants.MAX_SIZE in loadFirstPage.
     */
    private int TOTAL_SIZE;
    /**
     * Current search query, which is empty when there is no filter. It is sent with every page
     * request, so later pages keep the same filter.
     */
    private String SearchText = "";
    private UserSessionModel mUserSessionModel;
    /**
     * Left null when the host does not implement OnCountListener, because the failed cast in
     * onAttach is only logged.
     */
    private OnCountListener countListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_request_pending, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        try {
            countListener = (OnCountListener) mContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views must be bound and the session loaded before initLoad, because initLoad and initLoadApi
     * use both.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ButterKnife.bind(this, view);
            mUserSessionModel = new UserPreference(mContext).getUserDetails();
            initLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bound to the retry button on the no-internet layout, so it reruns the whole setup, including
     * the connectivity check.
     */
    @OnClick(R.id.mRetryButton)
    public void onReloadData() {
        initLoad();
    }

    /**
     * initView runs before the connectivity check, so the new-request button is set up even when
     * offline. When offline, nothing is fetched and only the no-internet layout is visible.
     */
    public void initLoad() {
        try {
            mMainLayout.setVisibility(View.VISIBLE);
            mNoInternetLayout.setVisibility(View.GONE);
            initView();
            if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                mMainLayout.setVisibility(View.VISIBLE);
                mNoInternetLayout.setVisibility(View.GONE);
                initDataLoad();
                initSearch();
                initLoadLinkData();
            } else {
                mMainLayout.setVisibility(View.GONE);
                mNoInternetLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a request straight away only when stored link details exist, are marked as clicked,
     * and have the state "Pending". The link data is cleared before the activity starts, so the
     * same link is not opened again on a later reload. If the request id does not parse as an
     * integer, parseInt throws before the clear, the catch logs the error, and nothing opens.
     */
    private void initLoadLinkData() {
        try {
            LinkPreference mLinkPreference = new LinkPreference(mContext);
            if (mLinkPreference.getLinkDetails() != null) {
                if (mLinkPreference.isLinkClick()) {
                    if ("Pending".equals(mLinkPreference.getLinkDetails().getStates())) {
                        AppController.getInstance().mSelectedIndex = getResources().getString(R.string.label_pending_request);
                        Intent mIntent = new Intent(mContext, ApprovalRequestActivity.class);
                        mIntent.putExtra("ApprovalRequestModel_Id", Integer.parseInt(mLinkPreference.getLinkDetails().getRequestId()));
                        mIntent.putExtra("ReadOnly", true);
                        mLinkPreference.onClearData();
                        startActivity(mIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "Requester" and "Approver" user types change anything. Any other value leaves the
     * button as the layout defines it. Only requesters get this fragment as the button's click
     * listener.
     */
    private void initView() {
        try {
            switch (AppController.mUserType) {
                case "Requester":
                    mNewRequest.setVisibility(View.VISIBLE);
                    mNewRequest.setOnClickListener(this);
                    break;
                case "Approver":
                    mNewRequest.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code 1 is the same for both screens. Session types other than the three listed
     * do nothing. Only Resources.NotFoundException is caught here.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.mNewRequest) {
                AppController.getInstance().mSelectedIndex = mContext.getResources().getString(R.string.label_pending_request);
                switch (mUserSessionModel.getType()) {
                    case "PurchaseOrder":
                    case "Invoice":
                        startActivityForResult(new Intent(mContext, AddNewRequest.class), 1);
                        break;
                    case "InterCompanyTransfer":
                        startActivityForResult(new Intent(mContext, AddInternalCompanyTActivity.class), 1);
                        break;
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the list from scratch. The old adapter is cleared and detached, and a new adapter
     * and layout manager are attached. Then page 1 is loaded and the pagination scroll listener is
     * attached.
     */
    public void initDataLoad() {
        try {
            // One touch listener serves every reload, as it reads mAdapter when tapped.
            boolean firstLoad = mAdapter == null;
            if (mAdapter != null) {
                mAdapter.clear();
                mRecyclerView.setAdapter(null);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is given the empty-state view as well as the context.
            mAdapter = new PendingRequestAdapter(mContext, mNoFound);
            mRecyclerView.setAdapter(mAdapter);
            if (firstLoad) mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, mRecyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    AppController.getInstance().mSelectedIndex = getResources().getString(R.string.label_pending_request);
                    Intent mIntent = new Intent(mContext, ApprovalRequestActivity.class);
                    // Reads the current mAdapter at tap time, so after a reload this resolves
                    // against the new adapter, not the one that existed when the listener was
                    // added.
                    mIntent.putExtra("ApprovalRequestModel_Id", mAdapter.getItem(position).getId());
                    mIntent.putExtra("ReadOnly", true);
                    startActivity(mIntent);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

            // The first page is requested before the scroll listener is attached, so the
            // listener's first trigger always asks for page 2 or later.
            loadFirstPage();
            mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Setting isLoading before the fetch makes isLoading() report true until
                    // onSuccess clears it for that page.
                    isLoading = true;
                    // Increment page number to fetch the next page.
                    PAGE_START += 1;
                    // Here calling the method to fetch paginated data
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

    /**
     * Every text change restarts paging from page 1 with the whole current text as the query.
     * Clearing the field, including through the close icon, fires the watcher with empty text,
     * which reloads the unfiltered list.
     */
    private void initSearch() {
        try {
            closeSearch.setOnClickListener(view -> {
                searchEdit.setText("");
                closeSearch.setVisibility(View.GONE);
                ((BaseActivity) mContext).hideSoftKeyboard();
            });
            searchEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    String search = editable.toString();
                    // With text present, the fetch is skipped until the list has an adapter. The
                    // empty branch does not check this.
                    if (search.length() > 0) {
                        //  do hit the api call
                        SearchText = search;
                        if (mAdapter != null) {
                            loadFirstPage();
                        }
                        closeSearch.setVisibility(View.VISIBLE);
                    } else {
                        SearchText = "";
                        loadFirstPage();
                        closeSearch.setVisibility(View.GONE);
                    }
                }

                public void beforeTextChanged(CharSequence charSequence, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only RESULT_OK does anything. Both branches show the same success dialog, but the list is
     * reloaded only when the device is online.
     */
    public void onCallActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                    try {
                        AppPromptDialog promptDialog = new AppPromptDialog(mContext);
                        promptDialog.setDialogType(AppPromptDialog.DIALOG_TYPE_SUCCESS);
                        promptDialog.setAnimationEnable(true);
                        promptDialog.setTitleText("Success");
                        promptDialog.setContentText("Request created successfully.");
                        promptDialog.setPositiveListener("OK", AppPromptDialog::dismiss);
                        promptDialog.show();
                        initDataLoad();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        AppPromptDialog promptDialog = new AppPromptDialog(mContext);
                        promptDialog.setDialogType(AppPromptDialog.DIALOG_TYPE_SUCCESS);
                        promptDialog.setAnimationEnable(true);
                        promptDialog.setTitleText("Success");
                        promptDialog.setContentText("Request created successfully.");
                        promptDialog.setPositiveListener("OK", AppPromptDialog::dismiss);
                        promptDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * PAGE_START has already been incremented by the scroll listener, so this fetches the
     * following page.
     */
    private void loadNextPage() {
        initLoadApi();
    }

    /**
     * Resets every paging field and empties the adapter before the request. Because the callbacks
     * treat PAGE_START 1 as a fresh list, a search or retry always starts from a clean list.
     */
    private void loadFirstPage() {
        try {
            LogUtils.d("API CALL", "loadFirstPage: ");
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

    private void initLoadApi() {
        try {
            // The request carries the employee id, user type, session type, the fixed status
            // "Pending", the page number, the page size and the search text, all read when the
            // call is made.
            APIHelper.getInstance().onGetSendRequest(mContext, mUserSessionModel.getEmployeeModel().getId(),
                    AppController.mUserType, mUserSessionModel.getType(), "Pending", PAGE_START, TOTAL_SIZE, SearchText, new APIHelper.RequestApiListener() {
                        @Override
                        public void onStartProcess() {
                            // The full-screen spinner is shown only for page 1. Later pages rely
                            // on the adapter's loading footer instead.
                            if (PAGE_START == 1) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onSuccess(int totalCount, List<ApprovalRequestModel> approvalRequestModels
                                , int pendingTotal, int approvedTotal, int rejectTotal) {
                            countListener.onCount(pendingTotal, approvedTotal, rejectTotal);
                            if (mProgressBar.getVisibility() == View.VISIBLE) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the list. A later page first drops the loading
                            // footer, so new rows are appended after the real rows rather than
                            // after the footer.
                            if (PAGE_START == 1) {
                                mAdapter.clear();
                            } else {
                                mAdapter.removeLoadingFooter();
                                isLoading = false;
                            }
                            mAdapter.addAll(approvalRequestModels);
                            // totalCount from the API is compared with the page size. For
                            // example, totalCount 40 against 25 adds a footer and keeps paging
                            // open, while totalCount 25 or less marks the last page.
                            if (TOTAL_SIZE < totalCount) {
                                mAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }

                        // Counts arrived with no rows, so the empty-state text replaces a list left empty.
                        @Override
                        public void onSuccessCount(int pendingTotal, int approvedTotal, int rejectTotal) {
                            countListener.onCount(pendingTotal, approvedTotal, rejectTotal);
                            if (mProgressBar.getVisibility() == View.VISIBLE) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // A non-empty adapter may still hold the footer row added by an
                            // earlier page, so it is removed before the empty check below.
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
                        public void onError(String message) {
                            if (mProgressBar.getVisibility() == View.VISIBLE) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // Rows already shown stay visible on error. The Retry action restarts
                            // from page 1 rather than repeating the failed page.
                            if (mAdapter.getItemCount() > 0) {
                                mAdapter.removeLoadingFooter();
                            }
                            SnackBarUtils.getInstance().onClickBarError(mContext, message, "Retry", v -> loadFirstPage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
