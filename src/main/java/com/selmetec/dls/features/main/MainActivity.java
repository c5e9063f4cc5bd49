/*
 * Runs the home screen: a grid of shortcut tiles, a navigation drawer whose items open the app's
 * feature screens, and a drawer header that shows the signed-in student. onCreate builds the views
 * and then attaches to the ViewModel's LiveData fields. It starts each background task or web call
 * only when its field is still empty, so a recreated activity reuses the data already loaded. The
 * finance PIN value controls both whether the drawer's finance item is visible and what tapping it
 * does. onResume sends the user to login when the session has no user, and onCreate ends by
 * installing a WebView provider through reflection when none exists yet.
 */
package com.selmetec.dls.features.main;

import app.binding.StringUtils;

import app.binding.UrlBuilder;


import app.calendar.SecondaryClickActionListener;

import app.finance2.FinancePin;

import app.finance2.FinancePinDialog;

import app.menu.FinancePinCallback;

import app.menu.MainAdapter;

import app.menu.MainItem;

import app.menu.MainViewModel;

import app.menu.MaterialLinksCallback;

import app.model2.QuizData;

import app.model2.UserProfile;

import app.base.ApiResult;

import app.base.SpaceDecoration;

import app.base.WebApiManager;

import app.observers.MultiActionDialogListener;

import app.observers.ScreenObserver;

import app.observers2.UiStateObserver;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.dls.features.attendance.AttendanceActivity;
import com.selmetec.dls.features.borrowedbooks.BorrowedBooksActivity;
import com.selmetec.dls.features.calendar.CalendarDataActivity;
import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.exams.ExamsActivity;
import com.selmetec.dls.features.finance.FinanceActivity;
import com.selmetec.dls.features.gradesstatistics.GradesStatisticsActivity;
import com.selmetec.dls.features.learning_support.faq.FaqCoursesActivity;
import com.selmetec.dls.features.learning_support.schedule.ScheduleActivity;
import com.selmetec.dls.features.library.LibraryActivity;
import com.selmetec.dls.features.login.LoginActivity;
import com.selmetec.dls.features.mailbox.MailboxActivity;
import com.selmetec.dls.features.materiallinks.MaterialLinksActivity;
import com.selmetec.dls.features.materials.MaterialMainActivity;
import com.selmetec.dls.features.optionalcoursesselection.PelleBexSelectionActivity;
import com.selmetec.dls.features.schoolattendance.AttendanceStatisticsActivity;
import com.selmetec.dls.features.support.SendEmailActivity;
import com.selmetec.dls.features.thesis.ThesisActivity;
import com.selmetec.dls.features.timetable.TimetableActivity;
import com.selmetec.dls.features.user_services.competencies.CompetentCoursesActivity;
import com.selmetec.dls.features.user_services.learning_diary.LearningDiaryActivity;
import com.selmetec.dls.features.user_services.notes.NoteCoursesActivity;
import com.selmetec.dls.features.user_services.remaining_obligations.RemainingObligationsActivity;
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsNewActivity;
import com.selmetec.dls.ui.AppSettingsActivity;
import com.selmetec.dls.ui.StudentCommunicationActivity;
import com.selmetec.dls.ui.courselist.CoursesActivity;
import com.selmetec.iss.R;
import com.selmetec.iss.R.id;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.WindowDecorActionBar;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import retrofit2.Call;

import ui.BaseActivity;

import com.squareup.picasso.Picasso;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DEFAULT_FLAG = 0;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * Read from resources in onCreate and again in onConfigurationChanged, so the column count can
     * differ between configurations.
     */
    public int gridSpanCount;
    public int recyclerSpaceDecoration;

    public ImageView profileImage;
    public TextView profileName;

    public MainAdapter mainAdapter;
    /**
     * Obtained through ViewModelProvider, so it outlives activity recreation, and its LiveData
     * fields carry loaded data across rotations.
     */
    public MainViewModel mainViewModel;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Closes the drawer first, whatever the choice, so it is already closed when the next
        // screen or the logout dialog appears.
        drawerLayout.closeDrawer(GravityCompat.START);

        // Stays null for cases that start their screen through UrlBuilder.start or show a dialog;
        // only cases that build an Intent are launched after the switch.
        Intent intent = null;

        switch (menuItem.getItemId()) {
            case id.drawer_main_ccd:
                // Hands the web address to whichever installed app handles ACTION_VIEW for it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.student-portal.example/"));
                break;
            case id.drawer_main_logout:

                // Logout does not happen here: the positive button hands off to
                // MultiActionDialogListener, and the negative button only dismisses the dialog.
                AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this);
                logoutDialog.setTitle(getString(R.string.app_name));
                logoutDialog.setIcon(R.mipmap.ic_launcher);
                logoutDialog.setMessage(getString(R.string.personal_record_confirm_logout));
                logoutDialog.setPositiveButton(getString(R.string.yes),
                        new MultiActionDialogListener(this, 2));
                logoutDialog.setNegativeButton(getString(R.string.no),
                        (dialog, which) -> dialog.dismiss());
                logoutDialog.show();
                break;
            case id.drawer_main_library:
                UrlBuilder.start(this, LibraryActivity.class);
                break;
            case id.drawer_main_grade_statistics:
                UrlBuilder.start(this, GradesStatisticsActivity.class);
                break;
            case id.drawer_main_exams:
                UrlBuilder.start(this, ExamsActivity.class);
                break;
            case id.drawer_main_borrowed_books:
                UrlBuilder.start(this, BorrowedBooksActivity.class);
                break;
            case id.drawer_main_support:
                intent = new Intent(this, SendEmailActivity.class);
                // The support screen is opened with chat_option set to false.
                intent.putExtra("chat_option", false);
                break;
            case id.drawer_main_selection_optional_courses:
                UrlBuilder.start(this, PelleBexSelectionActivity.class);
                break;
            case id.drawer_main_finances:

                // A null pin or a logged-in pin opens FinanceActivity directly. A pin whose
                // getLoggedIn() returns false shows FinancePinDialog instead.
                FinancePin financePin = mainViewModel.message.getValue();
                if (financePin == null || financePin.getLoggedIn()) {
                    UrlBuilder.start(this, FinanceActivity.class);
                } else {
                    new FinancePinDialog().show(getSupportFragmentManager(), "FinancePinDialog");
                }

                break;
            case id.drawer_main_thesis:
                UrlBuilder.start(this, ThesisActivity.class);
                break;
            case id.drawer_main_timetable:
                UrlBuilder.start(this, TimetableActivity.class);
                break;
            case id.drawer_main_materials:
                UrlBuilder.start(this, MaterialMainActivity.class);
                break;
            case id.drawer_main_material_links:
                UrlBuilder.start(this, MaterialLinksActivity.class);
                break;
            case id.drawer_main_calendar:
                UrlBuilder.start(this, CalendarDataActivity.class);
                break;
            case id.drawer_main_attendance_statistics:

                UrlBuilder.start(this, AttendanceStatisticsActivity.class);
                break;
            case id.drawer_main_chat:
                UrlBuilder.start(this, ChatSessionsActivity.class);
                break;
            case id.drawer_main_settings:
                intent = new Intent(this, AppSettingsActivity.class);
                break;
            case id.drawer_main_messages:
                intent = new Intent(this, MailboxActivity.class);
                break;
            case id.drawer_main_attendance:
                UrlBuilder.start(this, AttendanceActivity.class);
                break;
            case id.remaining_duties_item:
                UrlBuilder.start(this, RemainingObligationsActivity.class);
                break;
            case id.competences_item:
                UrlBuilder.start(this, CompetentCoursesActivity.class);
                break;
            case id.learning_diary_item:
                UrlBuilder.start(this, LearningDiaryActivity.class);
                break;
            case id.notes_item:
                UrlBuilder.start(this, NoteCoursesActivity.class);
                break;
            case id.statistics_item:
                UrlBuilder.start(this, StatisticsNewActivity.class);
                break;
            case id.schedule_item:
                UrlBuilder.start(this, ScheduleActivity.class);
                break;
            case id.faq_item:
                UrlBuilder.start(this, FaqCoursesActivity.class);
                break;
            case id.student_communication_item:
                UrlBuilder.start(this, StudentCommunicationActivity.class);
                break;
            case id.drawer_main_courses:
                UrlBuilder.start(this, CoursesActivity.class);
                break;
            // Unknown ids return false, so the event is reported as unhandled and the item is not
            // shown as selected.
            default:
                return false;
        }

        if (intent != null) {
            startActivity(intent);
        }

        // Returning true tells NavigationView the item was handled, which lets it display the item
        // as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only a press made while the drawer is closed reaches
        // the default handling, which can leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(id.drawer_layout);
        navigationView = (NavigationView) findViewById(id.navigation_view);

        recyclerView = (RecyclerView) findViewById(id.recycler_view);
        progressBar = (ProgressBar) findViewById(id.progress_bar);
        gridSpanCount = getResources().getInteger(R.integer.main_grid_span_count);
        recyclerSpaceDecoration = (int) getResources().getDimension(R.dimen.recycler_view_space_decoration);

        // Header index 0 is the drawer's first header view; its profile image and name views are
        // looked up inside it rather than in the activity layout.
        View navigationHeaderView = navigationView.getHeaderView(0);
        navigationHeaderView.setOnClickListener(new SecondaryClickActionListener(this, 5));
        profileImage = (ImageView) navigationHeaderView.findViewById(id.student_profile_image);
        profileName = (TextView) navigationHeaderView.findViewById(id.student_profile_name);


        ((WindowDecorActionBar) actionBar).setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);

        // The progress bar is made visible before the observers below are attached.
        progressBar.setVisibility(View.VISIBLE);
        // ViewModelProvider returns the same MainViewModel after a configuration change, which is
        // what lets the null checks below start each load only once.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The grid shows tiles in the order they are added to this list.
        ArrayList<MainItem> mainItems = new ArrayList<>();
        mainItems.add(new MainItem(111, R.string.main_timetable, R.drawable.ic_event_black_24dp));
        mainItems.add(new MainItem(112, R.string.main_grades, R.drawable.ic_grades_black_24dp));
        mainItems.add(new MainItem(103, R.string.main_live_class, R.drawable.ic_ondemand_video_black_24dp));
        mainItems.add(new MainItem(110, R.string.videos_archive, R.drawable.ic_video_library_black_24dp));
        mainItems.add(new MainItem(108, R.string.main_homework, R.drawable.ic_description_black_24dp));
        mainItems.add(new MainItem(105, R.string.main_school_calendar, R.drawable.ic_today_black_24dp));
        mainItems.add(new MainItem(118, R.string.main_attendance, R.drawable.ic_beenhere_black_24dp));
        mainItems.add(new MainItem(115, R.string.main_violence_prevention, R.drawable.ic_violence_prevention));
        mainAdapter = new MainAdapter(mainItems);

        recyclerView.setLayoutManager(new GridLayoutManager(this, gridSpanCount));
        recyclerView.addItemDecoration(new SpaceDecoration(recyclerSpaceDecoration));
        recyclerView.setAdapter(mainAdapter);

        navigationView.setNavigationItemSelectedListener(this);
        // Clearing before inflating leaves only the drawer_main_school entries in the menu.
        navigationView.getMenu().clear();

        navigationView.inflateMenu(R.menu.drawer_main_school);

        QuizData quizData = app.getSession();
        // With a user, the name line is studentId, a space, then index, for example "S1" and "42"
        // give "S1 42". Without a user it is empty.
        profileName.setText(quizData.user == null ? "" : quizData.user.studentId + " " + quizData.user.index);

        // Each LiveData is created and its task started only on first use, but the observer is
        // attached on every onCreate so a new activity receives the current value.
        if (mainViewModel.sessions == null) {
            mainViewModel.sessions = new MutableLiveData<>();
            mainViewModel.new DataTask().execute(new Void[0]);
        }
        mainViewModel.sessions.observe(this, new app.calendar.ScreenObserver(this, 7));

        if (mainViewModel.stats == null) {
            mainViewModel.stats = new MutableLiveData<>();
            mainViewModel.new StatsTask().execute(new Void[0]);
        }
        mainViewModel.stats.observe(this, new UiStateObserver(this, 9));

        // The material-links check is a web call made with the saved key. MaterialLinksCallback
        // receives its result, and the LiveData is observed through ScreenObserver.
        if (mainViewModel.materialLinksActive == null) {
            mainViewModel.materialLinksActive = new MutableLiveData<>();
            WebApiManager apiManager = WebApiManager.getInstance(mainViewModel.getApplication());
            Call<ApiResult<Boolean>> materialLinksActive = apiManager.getWebApi()
                    .isMaterialLinksActive("SlanjeMaterijalaServis.StavkaAktivna", "", apiManager.getSavedKey(), 1);
            Application application = mainViewModel.getApplication();
            materialLinksActive.enqueue(new MaterialLinksCallback(mainViewModel, application));
        }
        mainViewModel.materialLinksActive.observe(this, new ScreenObserver(this, 5));

        // Runs on every change of the pin value: the finance drawer item is visible only while the
        // value is non-null.
        mainViewModel.message.observe(this, financePin -> {
            MenuItem financeMenuItem = navigationView.getMenu().findItem(id.drawer_main_finances);
            financeMenuItem.setVisible(financePin != null);
        });

        // The pin request is sent only while messageData holds no value, and its response goes to
        // FinancePinCallback.
        if (mainViewModel.messageData.getValue() == null) {
            WebApiManager apiManager = WebApiManager.getInstance(mainViewModel.getApplication());
            apiManager.getWebApi().financePin("FinansijeServis.Pin", "", apiManager.getSavedKey(), 1)
                    .enqueue(new FinancePinCallback(mainViewModel));
        }

        // Creates the WebView provider through reflection if it is not set yet
        int sdkInt = Build.VERSION.SDK_INT;
        String tag = "WebView Logs";
        try {
            // All access below uses reflection on framework classes. Any missing class, field or
            // method throws and ends in the catch, not in a crash.
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // When a provider already exists, nothing is replaced and onCreate returns here.
            if (sProviderInstance != null) {
                Log.i(tag, "sProviderInstance isn't null");
                return ;
            }

            Method getProviderClassMethod;
            // Chooses the lookup method by SDK level. For example, SDK 23 uses getProviderClass,
            // SDK 22 uses getFactoryClass, and anything below 22 logs and stops.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i(tag, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            // invoke receives factoryClass as its receiver; for a static method the receiver is
            // ignored.
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below Android O, the provider is built through a constructor that takes a
            // WebViewDelegate. For example, SDK 23 goes here, while SDK 28 uses the static factory
            // branch.
            if (sdkInt < Build.VERSION_CODES.O) {
                Constructor providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                // The factory method name is read from WebViewFactory's own constant, and "create"
                // is used when that constant is null.
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    // Passing null as the receiver calls the factory as a static method, with a
                    // newly constructed delegate as its argument.
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // Field.set on a static field ignores its first argument, so this writes
                // WebViewFactory's static sProviderInstance.
                field.set("sProviderInstance", sProviderInstance);
                Log.i(tag, "Hook success!");
            } else {
                Log.i(tag, "Hook failed!");
            }
        } catch (Throwable e) {
            // Any reflection failure is only logged as a warning; onCreate still completes and the
            // screen works without the provider.
            Log.w(tag, e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, not only on creation. A session with no user opens login, and
        // finish() removes this screen from the back stack.
        QuizData quizData = app.getSession();
        UserProfile userProfile = quizData.user;
        if (userProfile == null) {
            LoginActivity.start(this);
            finish();
            return;
        }

        // Loads whatever birthDate holds into the header image, but only while loggedIn is set and
        // hasBirthDate() is true.
        if (userProfile.loggedIn && userProfile.hasBirthDate()) {
            Picasso.with(this)
                    .load(userProfile.birthDate)
                    .into(profileImage, null);

            // Clearing loggedIn makes later resumes skip the image load until the flag is set
            // again elsewhere.
            userProfile.loggedIn = false;
        }
    }

    public static void start(Context context) {
        // Launching goes through StringUtils.launch with this class, so callers need only a
        // Context.
        StringUtils.launch(context, MainActivity.class);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Views are looked up again and the span count re-read, because resources such as
        // main_grid_span_count can differ in the new configuration.
        drawerLayout = (DrawerLayout) findViewById(id.drawer_layout);
        navigationView = (NavigationView) findViewById(id.navigation_view);

        recyclerView = (RecyclerView) findViewById(id.recycler_view);
        progressBar = (ProgressBar) findViewById(id.progress_bar);
        gridSpanCount = getResources().getInteger(R.integer.main_grid_span_count);
        recyclerSpaceDecoration = (int) getResources().getDimension(R.dimen.recycler_view_space_decoration);

        // The existing GridLayoutManager is kept and only its span count changes, so the adapter
        // and its items are not rebuilt.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(gridSpanCount);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home button, which onCreate gives a menu icon, toggles the drawer
            // open or closed and consumes the event.
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            case id.close:
                // Goes through onBackPressed, so an open drawer is closed before the activity can
                // be left.
                onBackPressed();
                return true;
        }

        // Items not listed return false, leaving them to other handlers.
        return false;
    }
}
