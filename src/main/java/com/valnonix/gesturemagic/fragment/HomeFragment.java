/*
 * Runs the home screen, made of a two-column grid of saved gesture entries and an arc menu whose
 * buttons fly out of and back into the menu button. Clicks on each arc button and on tvMenu go
 * through onClick. onClick checks permissions or device-admin state, then opens a picker dialog or
 * the add-gesture screen. When persons is null or appList is empty, a load task starts instead of
 * the dialog. onViewCreated must run first, because it assigns the gesture library, arc layout,
 * package manager and settings list that the other methods read.
 */
package com.valnonix.gesturemagic.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.adpter.GestureAdapter;
import com.valnonix.gesturemagic.adpter.OnItemActionListener;
import com.valnonix.gesturemagic.model.Applist;
import com.valnonix.gesturemagic.model.ItemData;
import com.valnonix.gesturemagic.model.PersonData;
import com.valnonix.gesturemagic.service.FloatingViewService;
import com.valnonix.gesturemagic.utils.AnimationProperties;
import com.valnonix.gesturemagic.utils.AppConstants;
import com.valnonix.gesturemagic.utils.PermissionUtils;
import com.valnonix.gesturemagic.utils.SystemHelper;
import com.valnonix.gesturemagic.utils.view.CustomTextView;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends DeviceAdminFragment implements View.OnClickListener, OnItemActionListener {

    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.tvMenu)
    CustomTextView tvMenu;
    @BindView(R.id.rvRecyclerView)
    RecyclerView rvRecyclerView;
    /**
     * Declared as GestureAdapter but holds the HomeListAdapter built in onViewCreated, so
     * HomeListAdapter must be a subtype of it.
     */
    GestureAdapter adapter;
    /**
     * Null means contacts are not loaded yet, and the call and message flows then start
     * HomeLoadTask rather than the contact dialog.
     */
    ArrayList<PersonData> persons;
    /**
     * Assigned in onViewCreated; its children are the menu buttons that showMenuItems and hideMenu
     * animate.
     */
    ArcLayout arcLayout;
    View menuLayout;
    List<ItemData> itemDataList;
    /**
     * Created from AppConstants.GESTURES_FILE only when null, so it survives view recreation, but
     * onViewCreated reloads it from the file every time.
     */
    GestureLibrary gestureLibrary;
    /**
     * contactPermissions guards the call and message pickers, and systemSettingPermissions guards
     * the system setting list. If any entry is missing, onClick requests the whole set.
     */
    String[] contactPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE};
    String[] systemSettingPermissions = new String[]{Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT};

    String[] systemSettingItems;
    ArrayList<PersonData> personList = new ArrayList<>();
    /**
     * loadApplications clears and refills appList in place and returns the same list object; an
     * empty appList makes the application button start HomeLoadTask2.
     */
    List<Applist> appList = new ArrayList<>();
    List<Applist> filteredAppList = new ArrayList<>();
    /**
     * packageManager and launcherIntent are set in onViewCreated, and loadApplications
     * dereferences both, so it must not run earlier.
     */
    PackageManager packageManager;
    Intent launcherIntent;
    Unbinder unbinder2;
    /**
     * These codes tie a permission request to its follow-up in onActivityResult: the message flow
     * ("%3"), the call flow ("%2") and the system setting dialog.
     */
    int messageRequestCode = 1010;
    int callRequestCode = 1011;
    int systemSettingRequestCode = 1111;

    /**
     * The offset is measured from the item's drawn position, since getX includes translation.
     * Example: tvMenu at x 500 and the item at x 300 give dx = 200, so translation runs from 0 to
     * 200 and the item ends over the button while turning 720 degrees back to 0.
     */
    private Animator hideItemAnimator(final View item) {
        final float dx = tvMenu.getX() - item.getX();
        final float dy = tvMenu.getY() - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimationProperties.ofRotation(720.0F, 0.0F),
                AnimationProperties.ofTranslationX(0.0F, dx),
                AnimationProperties.ofTranslationY(0.0F, dy)
        );

        anim.addListener(new ViewResetAnimatorListener(this, item));
        return anim;
    }

    /**
     * Does the reverse of hideItemAnimator. The offsets are read before the view is moved onto the
     * button, so the animation starts over tvMenu and returns the view to translation 0 while it
     * turns two full circles.
     */
    private Animator showItemAnimator(final View view) {
        final float dx = this.tvMenu.getX() - view.getX();
        final float dy = this.tvMenu.getY() - view.getY();
        view.setRotation(0.0F);
        view.setTranslationX(dx);
        view.setTranslationY(dy);
        return ObjectAnimator.ofPropertyValuesHolder(view, AnimationProperties.ofRotation(0.0F, 720.0F), AnimationProperties.ofTranslationX(dx, 0.0F), AnimationProperties.ofTranslationY(dy, 0.0F));
    }

    /**
     * Closes the arc menu, then lists appList, which onClick only passes here when it is
     * non-empty. The search icon toggles the field and title, touches on the list go to
     * SearchSecondFocusTouchListener, and typed text reaches the adapter through
     * AppSearchTextWatcher.
     */
    final void showAppListDialog() {
        hideMenu();
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_list);
        TextView tvTital = dialog.findViewById(R.id.tvTital);
        ImageView ivSearch = dialog.findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.VISIBLE);
        EditText edtSearch = dialog.findViewById(R.id.edtSearch);
        ivSearch.setOnClickListener(new SearchSecondToggleListener(this, edtSearch, tvTital, ivSearch));
        tvTital.setText("Application");
        RecyclerView rvContactList = dialog.findViewById(R.id.rvContactList);
        rvContactList.setOnTouchListener(new SearchSecondFocusTouchListener(this, edtSearch));
        AppSearchDialogListener appsSearchAdapter = new AppSearchDialogListener(this, getActivity(), appList, edtSearch, dialog);
        edtSearch.addTextChangedListener(new AppSearchTextWatcher(this, appsSearchAdapter));
        rvContactList.setHasFixedSize(false);
        rvContactList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContactList.setAdapter(appsSearchAdapter);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Uses the same layout as the application dialog but lists persons, which callers check is
     * non-null first. The option ("%2" from the call button, "%3" from the message button) reaches
     * the adapter unchanged.
     */
    void showContactListDialog(String option) {
        hideMenu();
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_list);

        TextView tvTital = dialog.findViewById(R.id.tvTital);

        ImageView ivSearch = dialog.findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.VISIBLE);
        EditText edtSearch = dialog.findViewById(R.id.edtSearch);
        ivSearch.setOnClickListener(new SearchFirstToggleListener(this, edtSearch, tvTital, ivSearch));
        tvTital.setText("Contact");

        RecyclerView rvContactList = dialog.findViewById(R.id.rvContactList);

        rvContactList.setOnTouchListener(new SearchFirstFocusTouchListener(this, edtSearch));
        PersonSearchDialogListener adapter = new PersonSearchDialogListener(this, persons, getActivity(), edtSearch, option, dialog);

        rvContactList.setHasFixedSize(false);
        edtSearch.addTextChangedListener(new PersonSearchTextWatcher(this, adapter));
        rvContactList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContactList.setAdapter(adapter);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Label and icon come from the application, not the activity. getActivity() is called for each
     * entry, so the fragment must be attached.
     */
    final List<Applist> loadApplications() {
        appList.clear();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(launcherIntent, 0);

        for (ResolveInfo ri : apps) {
            try {
                packageManager.getApplicationInfo(ri.activityInfo.applicationInfo.packageName, 8388608);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // skip packages that are already listed
            boolean alreadyListed = false;
            // If two matching activities share a package, the first ResolveInfo is kept and the
            // second is skipped.
            for (Applist item : appList) {
                if (item.getPackageName().equals(ri.activityInfo.applicationInfo.packageName.toString())) {
                    alreadyListed = true;
                }
            }
            if (!alreadyListed) {
                String appname = ri.activityInfo.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
                Drawable icon = ri.activityInfo.applicationInfo.loadIcon(getActivity().getPackageManager());
                String packageName = ri.activityInfo.applicationInfo.packageName;
                Log.e("appname", ri.activityInfo.applicationInfo.loadLabel(getActivity().getPackageManager()).toString());
                Log.e("package name", packageName);
                appList.add(new Applist(appname, icon, packageName));
            }
        }
        Collections.sort(appList, new AppListNameComparator(this));
        return appList;
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing it; tvYes is handled
     * by AdminPermissionClickListener.
     */
    private void showPermissionDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_permision);
        Button btn = dialog.findViewById(R.id.tvYes);
        btn.setOnClickListener(new AdminPermissionClickListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Has two callers: onClick after hasPermissions succeeds, and onActivityResult for
     * systemSettingRequestCode. It lists systemSettingItems without a search field.
     */
    private void showSystemSettingDialog() {
        hideMenu();
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_list);
        TextView tvTital = dialog.findViewById(R.id.tvTital);
        tvTital.setText("System Setting");

        RecyclerView rvContactList = dialog.findViewById(R.id.rvContactList);
        SingleChoiceDialogListener dataAdapter = new SingleChoiceDialogListener(this, getActivity(), systemSettingItems, dialog);
        rvContactList.setHasFixedSize(false);
        rvContactList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContactList.setAdapter(dataAdapter);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The button's selected flag means open: a selected button hides the menu, otherwise the menu
     * is shown, and the flag flips afterwards. isMenuOpen reads menuLayout visibility, not this
     * flag.
     */
    private void toggleMenu(View view) {
        if (view.isSelected()) {
            this.hideMenu();
        } else {
            this.showMenuItems();
        }

        view.setSelected(!view.isSelected());
    }

    private void setupTouchListeners() {
        rlMain.setOnTouchListener(new HomeFirstTouchListener(this));
        rvRecyclerView.setOnTouchListener(new HomeSecondTouchListener(this));
    }

    /**
     * The gesture name goes under key "name". The lock flow always passes "lock %5", from both
     * onClick and onActivityResult.
     */
    final void openAddGesture(String gestureName) {
        AddGestureFragment addGesture = new AddGestureFragment();
        Bundle data = new Bundle();
        data.putString("name", gestureName);
        addGesture.setArguments(data);
        mainActivity.showFragment(addGesture, R.id.container_body, true, false, false);
    }

    final void openViewGesture(int index, String details) {
        ViewFragment viewGesture = new ViewFragment();
        Bundle data = new Bundle();
        data.putString("name", details);
        data.putInt("color", index);
        viewGesture.setArguments(data);
        mainActivity.showFragment(viewGesture, R.id.container_body, true, false, false);
    }

    /**
     * menuLayout becomes visible before the items animate. The set plays every child's animator
     * together, and setDuration(400) on the set overrides each child's own duration.
     */
    private void showMenuItems() {
        menuLayout.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();
        tvMenu.setText("f");
        int count = arcLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            Animator animator = this.showItemAnimator(arcLayout.getChildAt(i));
            animList.add(animator);
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400L);
        animSet.playTogether(animList);
        animSet.start();
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onItemLongClick(int position, View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new HomeItemMenuListener(this, position));
        popupMenu.show();
    }

    /**
     * This class only ever sets menuLayout to VISIBLE, in showMenuItems.
     */
    public boolean isMenuOpen() {
        return this.menuLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds one closing animator per arc child in reverse child order and plays them all together
     * for 400 ms, with HomeMenuAnimatorListener on the set. Every dialog method calls this first.
     */
    public void hideMenu() {
        final List<Animator> animList = new ArrayList<>();
        int count = arcLayout.getChildCount();
        for (int i = count - 1; i >= 0; --i) {
            Animator anim = hideItemAnimator(this.arcLayout.getChildAt(i));
            animList.add(anim);
        }
        final AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400L);
        animSet.playTogether(animList);
        animSet.addListener(new HomeMenuAnimatorListener(this));
        animSet.start();
    }

    /**
     * Widens the dialog to the full screen width. It copies the window's current attributes, sets
     * width to MATCH_PARENT and height to WRAP_CONTENT, then writes them back. tvSearch's handler
     * receives the text field, rbUrl and the dialog.
     */
    public void showUrlDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.item_add_url);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton rbUrl = dialog.findViewById(R.id.rbUrl);
        RadioButton rbWord = dialog.findViewById(R.id.rbWord);
        EditText edtEmailText = dialog.findViewById(R.id.edtAddUrl);
        TextView tvSearch = dialog.findViewById(R.id.tvSearch);
        rbUrl.setOnCheckedChangeListener(new HintModeListener(this, edtEmailText));
        edtEmailText.addTextChangedListener(new ErrorClearWatcher(this, edtEmailText));
        tvSearch.setOnClickListener(new AddUrlClickListener(this, edtEmailText, rbUrl, dialog));
        dialog.show();
    }

    /**
     * Each condition is tested separately and needs RESULT_OK, so any other result ends the flow.
     * Code 2084 opens the same add-gesture screen as the lock button with admin active. The
     * message and call codes repeat onClick's choice between loading contacts and showing the
     * dialog, with "%3" and "%2".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2084 && resultCode == Activity.RESULT_OK) {
            openAddGesture("lock %5");
        }
        if (requestCode == messageRequestCode && resultCode == Activity.RESULT_OK) {
            if (persons == null) {
                new HomeLoadTask(this).execute("%3");
            } else {
                showContactListDialog("%3");
            }
        }
        if (requestCode == systemSettingRequestCode && resultCode == Activity.RESULT_OK) {
            showSystemSettingDialog();
        }
        if (requestCode == callRequestCode && resultCode == Activity.RESULT_OK) {
            if (persons == null) {
                new HomeLoadTask(this).execute("%2");
            } else {
                showContactListDialog("%2");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llApplication:
                // If no applications are found, appList stays empty and every click starts another
                // load.
                if (appList.size() == 0) {
                new HomeLoadTask2(this).execute();
            } else {
                showAppListDialog();
            }
            break;
            case R.id.llCall:
                if (PermissionUtils.hasPermissions(getContext(), contactPermissions)) {
                if (persons == null) {
                    new HomeLoadTask(this).execute("%2");
                } else {
                    showContactListDialog("%2");
                }
            } else {
                mainActivity.requestAppPermissions(contactPermissions, callRequestCode);
            }

            break;
            case R.id.llInternet:
                showUrlDialog();

                break;
            case R.id.llLock:
                if (!isDeviceAdminActive()) {
                showPermissionDialog();
            } else {
                openAddGesture("lock %5");
            }
            break;
            case R.id.llMessage:
                if (PermissionUtils.hasPermissions(getContext(), contactPermissions)) {
                if (persons == null) {
                    new HomeLoadTask(this).execute("%3");
                } else {
                    showContactListDialog("%3");
                }

            } else {
                mainActivity.requestAppPermissions(contactPermissions, messageRequestCode);
            }

            break;
            case R.id.llSystemSetting:
                if (PermissionUtils.hasPermissions(getContext(), systemSettingPermissions)) {
                showSystemSettingDialog();
            } else {
                mainActivity.requestAppPermissions(systemSettingPermissions, systemSettingRequestCode);
            }

            break;
            case R.id.tvMenu:
                toggleMenu(view);
            break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * unbind nulls the bound fields, and a second unbind on the same binder throws
     * IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    /**
     * The menu, dialog and loader methods read fields assigned here, so none of them may run
     * before this completes. mainActivity falls back to getActivity() when null, and the admin
     * switch reflects whether FloatingViewService is running.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDeviceAdmin();
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }
        mainActivity.setAdminSwitchChecked(isServiceRunning(FloatingViewService.class));
        mainActivity.showAdminSwitch();
        menuLayout = view.findViewById(R.id.menu_layout);
        itemDataList = new ArrayList<>();
        if (gestureLibrary == null) {
            gestureLibrary = GestureLibraries.fromFile(AppConstants.GESTURES_FILE);
        }
        setupTouchListeners();
        gestureLibrary.load();

        // only entries with more than one gesture are listed, shown with their last gesture
        for (String item : gestureLibrary.getGestureEntries()) {
            if (gestureLibrary.getGestures(item).size() > 1) {
                // Example: an entry with three gestures uses the one at index 2.
                Gesture gesture = gestureLibrary.getGestures(item).get(gestureLibrary.getGestures(item).size() - 1);
                ItemData itemData = SystemHelper.loadItemWithGesture(item, getContext(), gesture);
                itemDataList.add(itemData);
            }
        }

        // Grid order follows ItemData.IndexComparator rather than the library's entry order.
        Collections.sort(itemDataList, ItemData.IndexComparator);
        rvRecyclerView.setHasFixedSize(false);
        rvRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new HomeListAdapter(this, getContext(), itemDataList, this);
        rvRecyclerView.setAdapter(adapter);

        // For example, if every saved entry has a single gesture, nothing qualifies and tvMessage
        // is shown.
        if (itemDataList.size() == 0) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        arcLayout = view.findViewById(R.id.arc_layout);
        systemSettingItems = getResources().getStringArray(R.array.system_setting);

        packageManager = getActivity().getPackageManager();
        launcherIntent = new Intent(Intent.ACTION_MAIN, null);

        int childCount = this.arcLayout.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = this.arcLayout.getChildAt(index);
            child.setOnClickListener(this);
        }
        tvMenu.setOnClickListener(this);
    }
}
