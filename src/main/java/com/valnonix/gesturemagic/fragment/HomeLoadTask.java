package com.valnonix.gesturemagic.fragment;

import android.os.AsyncTask;

import com.valnonix.gesturemagic.utils.DialogHelper;
import com.valnonix.gesturemagic.utils.SystemHelper;

/**
 * Loads contacts off the UI thread behind a progress dialog. It then shows the contact list
 * dialog with the first parameter unchanged.
 */
class HomeLoadTask
        extends AsyncTask<String, Void, String> {
    final HomeFragment fragment;

    HomeLoadTask(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    protected String doInBackground(String[] params) {
        fragment.persons = SystemHelper.readPhoneContacts(fragment.getActivity());
        // execute() must be given at least one string, or this index throws.
        return params[0];
    }

    @Override
    protected void onPostExecute(String word) {
        DialogHelper.dismissProgress();
        fragment.showContactListDialog(word);
        super.onPostExecute(word);
    }

    @Override
    protected void onPreExecute() {
        DialogHelper.showProgress(fragment.getActivity());
        super.onPreExecute();
    }
}
