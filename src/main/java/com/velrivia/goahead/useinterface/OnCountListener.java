package com.velrivia.goahead.useinterface;

public interface OnCountListener {
    /**
     * Carries the pending, approved and rejected request counts.
     */
    void onCount(int pending, int approved, int rejected);
}
