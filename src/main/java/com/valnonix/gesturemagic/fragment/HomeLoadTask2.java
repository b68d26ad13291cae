/*
 * Fetches the application list off the main thread. A progress dialog shows first,
 * loadApplications fills the fragment's appList in the background, and then the dialog is
 * dismissed and the app picker opens.
 */
package com.valnonix.gesturemagic.fragment;

import android.os.AsyncTask;

import com.valnonix.gesturemagic.utils.DialogHelper;

class HomeLoadTask2 extends AsyncTask<Void, Void, Void> {
    final HomeFragment fragment;

    HomeLoadTask2(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // appList is written on a worker thread and read by showAppListDialog only after
        // onPostExecute runs on the main thread.
        this.fragment.appList = this.fragment.loadApplications();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        DialogHelper.dismissProgress();
        this.fragment.showAppListDialog();
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        DialogHelper.showProgress(this.fragment.getActivity());
        super.onPreExecute();
    }
}
