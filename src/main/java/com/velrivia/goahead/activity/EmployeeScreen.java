/*
 * Shows a company's employees in a paged, searchable list, and when one is tapped it saves that
 * employee into the stored login session and opens EmployeePinScreen. onCreate binds views, reads
 * the CompanyModel extra, fills the header and hooks up search. Each onResume rebuilds the adapter
 * and scroll listener and, if online, reloads from page one. The scroll listener, loadFirstPage
 * and the callbacks in initLoadApi share the paging state (PAGE_START, isLoading, isLastPage,
 * TOTAL_SIZE) and the current search text, which is sent with every page request.
 */
package com.velrivia.goahead.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.goahead.R;
import com.velrivia.goahead.adapter.EmployeeAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.useinterface.OnTaskCompleted;
import com.velrivia.goahead.utils.FirebaseToken;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.PaginationScrollListener;
import com.velrivia.goahead.utils.SnackBarUtils;

import java.util.List;

public class EmployeeScreen extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mMainLayout)
    ConstraintLayout mMainLayout;

    @BindView(R.id.mNoInternetLayout)
    ConstraintLayout mNoInternetLayout;
    @BindView(R.id.mRetryButton)
    AppCompatButton mRetryButton;

    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.searchEdit)
    AppCompatEditText searchEdit;
    @BindView(R.id.closeSearch)
    AppCompatImageView closeSearch;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNotFound)
    AppCompatTextView mNotFound;

    @BindView(R.id.mBackScreen)
    AppCompatImageView mBackScreen;


    @BindView(R.id.mSubHeaderTitle)
    AppCompatTextView mSubHeaderTitle;

    /*Pagination*/
    private EmployeeAdapter mAdapter;
    /**
     * True while a later page is being fetched, so the scroll listener does not ask for another.
     * It is cleared when that page arrives or when loadFirstPage runs.
     */
    private boolean isLoading = false;
    /**
     * Set once the rows held reach the server total, or on no data or error. It stops further
     * paging until loadFirstPage resets it.
     */
    private boolean isLastPage = false;
    /**
     * The 1-based page number sent to the API. loadFirstPage resets it to 1 and the scroll
     * listener raises it by one.
     */
    private int PAGE_START = 1;

    private Context mContext = this;
    /**
     * Reported to the scroll listener. Here it is only ever set to 1.
     */
    private int TOTAL_PAGES = 1;

    /**
     * An empty string means no filter. It is sent with every page request.
     */
    private String mSearchQuery = "";
    /**
     * The page size passed to the API, set to Constants.MAX_SIZE in loadFirstPage.
     */
    private int TOTAL_SIZE;

    private UserPreference userPreference;

    /**
     * Comes from the intent. Its id scopes the employee request and its name becomes the header
     * title.
     */
    private CompanyModel mCompanyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_employee_screen);
        ButterKnife.bind(this);

        /*Shared-Pref*/
        userPreference = new UserPreference(mContext);

        /*initListener*/
        mBackScreen.setOnClickListener(this);
        mRetryButton.setOnClickListener(this);

        /*Push Notification*/
        FirebaseToken.getInstance().onLoadTokenFirebase(mContext);

        // Must run before initHeaderLoad, which reads the company name from mCompanyModel.
        initExtract();

        initHeaderLoad();

        initSearch();


    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, so coming back from the PIN screen refreshes the
        // list.
        super.onResume();
        /*initAPICall*/
        onLoadViewData();
    }

    private void initExtract() {

        if (getIntent().getExtras() != null) {
            // If extras exist but carry no company, the screen closes.
            if (getIntent().hasExtra("CompanyModel")) {
                mCompanyModel = (CompanyModel) getIntent().getExtras().getSerializable("CompanyModel");
            } else {
                onBackPressed();
            }
        }
    }

    private void initHeaderLoad() {

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_employee_white);

        mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        mSubHeaderTextView.setText("Select Employee");

        mSubHeaderTitle.setText(mCompanyModel.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackScreen:
                onBackPressed();
                break;
            case R.id.mRetryButton:
                onLoadViewData();
                break;
        }
    }

    /*SearchOperation*/
    private void initSearch() {

        closeSearch.setOnClickListener(view -> {

            // Clearing the text triggers afterTextChanged with an empty query, which drops the
            // filter and reloads page one.
            searchEdit.setText("");

            closeSearch.setVisibility(View.GONE);

            hideSoftKeyboard();

        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String query = editable.toString();

                if (query.length() > 0) {

                    // Each text change restarts the list at page one with the new query.
                    mSearchQuery = query;

                    // mAdapter stays null until onResume builds it, and loadFirstPage calls
                    // mAdapter.clear().
                    if (mAdapter != null) {
                        loadFirstPage();
                    }

                    closeSearch.setVisibility(View.VISIBLE);
                } else {

                    mSearchQuery = "";

                    // As above, only once onResume has built the adapter.
                    if (mAdapter != null) {
                        loadFirstPage();
                    }

                    closeSearch.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Builds a new adapter and a new pagination listener on each call, then either shows the
     * offline layout or loads page one. It is called from onResume and from the retry button.
     */
    private void onLoadViewData() {

        /*init Employee Adapter*/
        mAdapter = new EmployeeAdapter(mContext, mNotFound, employeeModel -> {

            // Runs when an employee is tapped. The picked employee replaces the stored one in the
            // session, which is created if none is saved yet.
            UserSessionModel sessionDetails = userPreference.getUserDetails();

            if (sessionDetails == null) {
                sessionDetails = new UserSessionModel();
            }

            EmployeeModel employeeModelOld = sessionDetails.getEmployeeModel();

            sessionDetails.setEmployeeModel(employeeModel);

            // Carries the FCM id of the previously stored employee over to the newly picked one.
            if (employeeModelOld!=null)
            {
                employeeModel.setFCMId(employeeModelOld.getFCMId());
            }

            // The session is saved before the PIN screen opens, and both models travel to that
            // screen as extras.
            userPreference.createLoginSession(sessionDetails);

            /*Open Employee Pin Screen*/
            Intent employeePinScreen = new Intent(EmployeeScreen.this,EmployeePinScreen.class);
            employeePinScreen.putExtra("CompanyModel",mCompanyModel);
            employeePinScreen.putExtra("EmployeeModel",employeeModel);
            startActivity(employeePinScreen);

        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // The listener of an earlier visit goes, so one listener pages the list.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                /*Increment the page and load it*/
                isLoading = true;
                // Marking loading and advancing the page before the request keeps the listener
                // from asking again until the response clears isLoading.
                PAGE_START = PAGE_START + 1;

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


        // When offline, the list and spinner are hidden and the retry layout is shown. Retry runs
        // onLoadViewData again.
        if (!isOnline()) {
            mMainLayout.setVisibility(View.GONE);
            mNoInternetLayout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            mMainLayout.setVisibility(View.VISIBLE);
            mNoInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
        }

    }

    private void loadFirstPage() {

        /*init the API Call*/
        LogUtils.d("API CALL", "loadFirstPage: ");

        // Resetting the flags lets paging start over. For example, after one query has reached its
        // last page, a new query can still page.
        isLoading = false;
        isLastPage = false;

        /*Start the First Page*/
        PAGE_START = 1;
        TOTAL_PAGES = 1;
        TOTAL_SIZE = Constants.MAX_SIZE;


        mNotFound.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Old rows are removed before the request, so they do not linger while the new first page
        // loads.
        mAdapter.clear();

        /*Employee API*/
        initLoadApi();

    }

    private void loadNextPage() {

        /*loadNextPage*/
        initLoadApi();

    }

    private void initLoadApi() {

        // The request reads PAGE_START, TOTAL_SIZE and mSearchQuery at call time, so it uses
        // whatever page and query are current.
        APIHelper.getInstance().onEmployeeList(mContext, mCompanyModel.getId(),PAGE_START,TOTAL_SIZE,mSearchQuery,new APIHelper.EmployeeApiListener() {
            @Override
            public void onStartProcess() {

                // Only the first page shows the spinner. Later pages rely on the adapter's loading
                // footer.
                if (PAGE_START == 1) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int totalSize, List<EmployeeModel> employeeModels) {

                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // For a later page, the footer added after the previous page is removed before new
                // rows are appended. For page one, the adapter is cleared again.
                if (PAGE_START != 1) {
                    mAdapter.removeLoadingFooter();
                    isLoading = false;
                } else {
                    mAdapter.clear();
                }

                /*Add Data List*/
                mAdapter.addAll(employeeModels);

                int employee_List_size = mAdapter.getEmployeeModelList().size();

                // Compares the rows held with the server total. If each page returns 20 of 45,
                // pages 1 and 2 (20 and 40 rows) add a footer, and page 3 reaches 45 and sets
                // isLastPage.
                if (employee_List_size < totalSize) {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    mAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }

            }

            @Override
            public void onNoDataAvailable() {

                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Stops paging. The footer is removed only if the adapter holds items, and the
                // not-found text replaces the list.
                isLastPage = true;
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.removeLoadingFooter();
                }
                mNotFound.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {

                /*Error Part*/
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // An error stops paging. Retry on the snackbar calls loadFirstPage, which resets
                // isLastPage and starts from page one.
                isLastPage = true;
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.removeLoadingFooter();
                }

                SnackBarUtils.getInstance().onClickBarError(mContext, error, "Retry", new OnTaskCompleted() {
                    @Override
                    public void onClick(String value) {
                        loadFirstPage();
                    }
                });
            }
        });
    }
}
