/*
 * Hosts the widget settings screen: it reads a widget id from a configure intent, binds a
 * WidgetSettingsViewModel to the layout, and shows the current time in a title view that is
 * refreshed once a minute between onStart and onStop. Settings changes arrive as event bus events,
 * and each one either opens one of three nested dialogs or applies the value picked in one. Each
 * dialog is looked up by a fragment tag first, so only one copy of it shows at a time. A picked
 * value is written to the "widget" shared preferences and pushed into the view model, and onStop
 * starts WidgetUpdateService with an update action.
 */
package com.syvotro.android.timeinwords.ui;

import android.databinding.DataBindingUtil;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.b$1;
import com.b.a.c_2;
import com.syvotro.android.timeinwords.EventBusHelper;
import com.syvotro.android.timeinwords.R;
import com.syvotro.android.timeinwords.WidgetUpdateService;
import com.syvotro.android.timeinwords.adapter.ConfigurationAdapter;
import com.syvotro.android.timeinwords.adapter.DefaultAdapter;
import com.syvotro.android.timeinwords.databinding.ActivityConfigurationBinding;
import com.syvotro.android.timeinwords.databinding.AlertDialogListBinding;
import com.syvotro.android.timeinwords.events.PreviewEvent;
import com.syvotro.android.timeinwords.events.ResetEvent;
import com.syvotro.android.timeinwords.events.SaveEvent;
import com.syvotro.android.timeinwords.events.ShowConfigDialogEvent;
import com.syvotro.android.timeinwords.events.ShowConfigEvent;
import com.syvotro.android.timeinwords.format.TimeFormatter;
import com.syvotro.android.timeinwords.presenter.WidgetSettingsViewModel;
import com.syvotro.android.timeinwords.util.LogTag;
import com.syvotro.android.timeinwords.util.TaskDescriptions;
import com.syvotro.android.timeinwords.util.WidgetPreferences;
import com.syvotro.android.timeinwords.util.AboutDialogs;
import com.google.android.gms.c.al;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class ConfigurationActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Log tag built from the class name; nothing in this class reads it.
     */
    private static final String TAG = LogTag.makeLogTag("ConfigurationActivity");
    /**
     * The same helper instance is handed to the view model in onCreate.
     */
    private final EventBusHelper eventBusRegistrar = new EventBusHelper();
    /**
     * Stays INVALID_APPWIDGET_ID unless the activity was started with the configure action. The
     * Done listener reads it to decide whether to report RESULT_OK.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Set to null in onDestroy. updateClock checks for null, so a minute tick posted after destroy
     * does nothing.
     */
    private TimeFormatter timeFormatter;
    private WidgetSettingsViewModel viewModel;
    private com.google.firebase.a.a analytics;

    /**
     * A Handler allows you to send and process Runnable objects associated with a thread's
     * MessageQueue.
     */
    private android.os.Handler handler;
    /**
     * Created anew in every onStart and cancelled in every onStop, so at most one timer runs while
     * the activity is visible.
     */
    private Timer timer;
    private ActivityConfigurationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setting RESULT_CANCELED this early means leaving by back or any other path reports a
        // cancel for this widget id. Only the Done button replaces it with RESULT_OK.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(intent.getAction())) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            // Return a canceled result in case the user presses back
            setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId));
        }
        // The analytics object is used later to log dialog openings.
        analytics = al.a(this).g;

        TaskDescriptions.applyTaskDescription(this);

        // The view model must exist before setConfiguration binds it to the inflated layout. The
        // event handlers below also write into it.
        viewModel = new WidgetSettingsViewModel(this, eventBusRegistrar);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_configuration);
        binding.setConfiguration(viewModel);
        timeFormatter = TimeFormatter.createForLocale(this);
        handler = new android.os.Handler();

        // The toolbar from the binding becomes the action bar, so onCreateOptionsMenu inflates its
        // menu into it.
        getDelegate().setSupportActionBar(binding.toolbar);

        // Add a navigation item to the Toolbar
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_done_24dp);
        binding.toolbar.setNavigationContentDescription(R.string.done);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the activity was not launched through the configure action, the id is
                // invalid and finish() runs without setting an OK result.
                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
                }
                finish();

            }
        });

    }

    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop means the @Subscribe handlers only get
        // events while the activity is visible.
        super.onStart();
        //Register the subscriber
        EventBusHelper.registerSubscriber(this);
        // update the view every minute
        updateClock();
        timer = new Timer();
        // The first tick is aligned to the next minute boundary; only the seconds field is zeroed.
        // For example, at 10:41:37.250 the calendar becomes 10:42:00.250, and ticks then repeat
        // every 60000 ms.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view update is posted to
                // the handler created on the main thread in onCreate.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateClock();
                    }
                });
            }
        }, calendar.getTime(), 1000 * 60);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Update the widgets via the service
        Intent serviceIntent = new Intent(this, WidgetUpdateService.class);
        // The service is started on every stop, so settings saved while the screen was open reach
        // the widgets even without the Done button.
        serviceIntent.setAction("com.syvotro.android.timeinwords.action.UPDATE_WIDGETS");
        startService(serviceIntent);

        //Unregister the subscriber
        EventBusHelper.unregisterSubscriber(this);
        // Cancelling is required because onStart schedules a new Timer each time. Without this,
        // the background threads would pile up and keep posting updates.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateClock has a null guard that makes any runnable still queued on the handler do
        // nothing after this.
        timeFormatter = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, falls through to the superclass result.
        switch (item.getItemId()) {
            case R.id.about:
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "about_dialog");
                bundle.putString("item_name", "about");
                bundle.putString("item_category", "dialog");
                // Logged as a view_item with item_id, item_name and item_category, the same bundle
                // shape the other dialog handlers use.
                analytics.a("view_item", bundle);
                // Replace a previously shown about dialog
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Any about dialog already shown under the same tag is removed in this transaction
                // before the new one is added. The transaction is put on the back stack, so back
                // pops the dialog.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment previous = fragmentManager.findFragmentByTag("dialog_about");
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.addToBackStack(null);
                // DialogFragment.show(transaction, tag) commits the transaction passed to it.
                new AboutDialogs.AboutDialog().show(transaction, "dialog_about");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats the current Calendar with the locale-based formatter, and sets the text as SPANNABLE
     * so that spans in the formatted text can be changed later.
     */
    private void updateClock() {
        if (timeFormatter != null) {
            Calendar calendar = Calendar.getInstance();
            binding.titleView.setText(timeFormatter.format(calendar), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * A SaveEvent opens the color picker dialog. The tag lookup ignores repeated events while the
     * dialog is still attached.
     */
    @Subscribe
    public void onShowColorPicker(SaveEvent event) {
        // The analytics entry is logged only when a new dialog is actually shown.
        if (getSupportFragmentManager().findFragmentByTag("ColorPickerDialog") == null) {
            final ColorPickerDialog fragment = new ColorPickerDialog();
            fragment.show(getSupportFragmentManager(), "ColorPickerDialog");
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "colorpicker_dialog");
            bundle.putString("item_name", "color picker");
            bundle.putString("item_category", "dialog");
            analytics.a("view_item", bundle);
        }
    }

    /**
     * A PreviewEvent opens the background opacity list, guarded by its tag in the same way as the
     * color picker.
     */
    @Subscribe
    public void showBackgroundOpacityDialog(PreviewEvent event) {
        if (getSupportFragmentManager().findFragmentByTag("BackgroundOpacityDialog") == null) {
            final OpacityDialog fragment = new OpacityDialog();
            fragment.show(getSupportFragmentManager(), "BackgroundOpacityDialog");
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "background_opacity_dialog");
            bundle.putString("item_name", "background opacity");
            bundle.putString("item_category", "dialog");
            analytics.a("view_item", bundle);
        }
    }

    @Subscribe
    public void opacityItemClicked(ShowConfigEvent event) {
        // The opacity list is dismissed first. The chosen entry's title and value are then copied
        // into the view model and stored under "background_opacity".
        final DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("BackgroundOpacityDialog");
        if (fragment != null) {
            fragment.dismiss();
        }
        viewModel.opacityTitle.set(event.host.title);
        viewModel.backgroundOpacity = event.host.value;
        // The view model is notified by hand because backgroundOpacity is assigned as a plain
        // field.
        viewModel.notifyPropertyChanged(1);

        // apply() writes the preference asynchronously. The view model already holds the new
        // value, so the screen does not wait for the write.
        getSharedPreferences("widget", MODE_PRIVATE)
                .edit().putInt("background_opacity", event.host.value).apply();
    }

    /**
     * A ResetEvent opens the text size list. Unlike the other two dialogs, this one logs no
     * analytics entry.
     */
    @Subscribe
    public void showChangeTextSizeDialog(ResetEvent event) {
        if (getSupportFragmentManager().findFragmentByTag("ChangeTextSizeDialog") == null) {
            TextSizeDialog fragment = new TextSizeDialog();
            fragment.show(getSupportFragmentManager(), "ChangeTextSizeDialog");
        }
    }

    @Subscribe
    public void textSizeItemClicked(ShowConfigDialogEvent event) {
        // New text size selected, update the view and preferences.
        viewModel.textSizeTitle.set(event.host.title);
        // textSize and textSizeTitle are set through set(), so no notifyPropertyChanged call is
        // needed here, unlike the opacity handler.
        viewModel.textSize.set(event.host.value);

        getSharedPreferences("widget", MODE_PRIVATE)
                .edit().putInt("text_size", event.host.value).apply();
        // The dismiss comes after the preference write here, the reverse of the order in the
        // opacity handler.
        final DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("ChangeTextSizeDialog");
        if (fragment != null) {
            fragment.dismiss();
        }

    }

    /**
     * Immutable row model shared by both list dialogs. The dialog that builds it computes selected
     * once, by comparing value with the stored preference.
     */
    public static final class ConfigurationHost {
        public final String title;
        public final int value;
        public final boolean selected;

        public ConfigurationHost(String title, int value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }
    }

    /**
     * A simple dialog fragment that shows a list of options to choose
     * the text size from.
     */
    public static final class TextSizeDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The layout is inflated with a null parent and only its RecyclerView is given to the
            // dialog. The adapter is attached after create(), which works because the dialog holds
            // the same view object.
            AlertDialogListBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(getContext()), R.layout.alert_dialog_list, null, false);
            RecyclerView recyclerView = binding.recyclerView;

            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.text_size_dialog_title)
                    .setView(recyclerView)
                    .create();

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            int currentTextSize = WidgetPreferences.getTextSize(getContext());

            ArrayList<ConfigurationHost> hostArrayList = new ArrayList<>();
            String[] textSizeTitleArray = getResources().getStringArray(R.array.text_size_titles);
            int[] textSizeValuesArray = getResources().getIntArray(R.array.text_sizes_values);
            // The loop runs over the titles array, so the values array needs at least as many
            // entries or indexing throws. Every row whose value equals the stored size is marked
            // selected; if none match, no row is selected.
            for (int i = 0; i < textSizeTitleArray.length; i++) {
                hostArrayList.add(new ConfigurationHost(textSizeTitleArray[i],
                        textSizeValuesArray[i], textSizeValuesArray[i] == currentTextSize));
            }
            recyclerView.setAdapter(new DefaultAdapter(getContext(), hostArrayList));
            // Create the AlertDialog object and return it
            return dialog;
        }
    }

    /**
     * Same construction as TextSizeDialog, but it reads the opacity arrays and the stored opacity
     * and uses ConfigurationAdapter for its rows.
     */
    public static final class OpacityDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogListBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(getContext()), R.layout.alert_dialog_list, null, false);
            RecyclerView recyclerView = binding.recyclerView;

            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.background_opacity_dialog_title)
                    .setView(recyclerView)
                    .create();

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            int currentOpacity = WidgetPreferences.getBackgroundOpacity(getContext());

            ArrayList<ConfigurationHost> hostArrayList = new ArrayList<>();
            String[] opacityTitleArray = getResources().getStringArray(R.array.opacity_title);
            int[] opacityValuesArray = getResources().getIntArray(R.array.opacity_values);
            // The same rule applies here: opacity_values must be at least as long as
            // opacity_title, and rows are marked selected by equality with the stored opacity.
            for (int i = 0; i < opacityTitleArray.length; i++) {
                hostArrayList.add(new ConfigurationHost(opacityTitleArray[i],
                        opacityValuesArray[i], opacityValuesArray[i] == currentOpacity));
            }
            recyclerView.setAdapter(new ConfigurationAdapter(getContext(), hostArrayList));
            // Create the AlertDialog object and return it
            return dialog;
        }
    }

    public static final class ColorPickerDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Starts the builder with the stored clock text color in m[0], then fills in the
            // buttons and optional views before create() is called on a_4.
            com.b.a.a.b dialogBuilder = new com.b.a.a.b(getContext());
            int initialColor = WidgetPreferences.getClockTextColor(getContext());
            dialogBuilder.m[0] = initialColor;

            // Negative button
            String cancelText = getString(android.R.string.cancel);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            // Cancel only closes the dialog; no preference or view model field changes.
            dialogBuilder.a_4.setNegativeButton(cancelText, cancelListener);

            // Positive button, stores and applies the selected color
            String okText = getString(android.R.string.ok);
            com.b.a.a.a colorListener = new com.b.a.a.a() {
                @Override
                public void a(DialogInterface dialog, int which) {
                    // getActivity() is cast, so this dialog must be hosted by
                    // ConfigurationActivity.
                    ConfigurationActivity host = (ConfigurationActivity) ColorPickerDialog.this.getActivity();
                    // The int passed as which is stored as "clock_text_color" and then assigned to
                    // the view model's clockTextColor.
                    host.getSharedPreferences("widget", MODE_PRIVATE)
                            .edit().putInt("clock_text_color", which).apply();
                    WidgetSettingsViewModel viewModel = host.viewModel;
                    viewModel.clockTextColor = which;
                    // The field is assigned directly, so both property ids are notified by hand
                    // before the dialog closes.
                    viewModel.notifyPropertyChanged(2);
                    viewModel.notifyPropertyChanged(1);
                    dialog.dismiss();
                }
            };
            // The listener built above is wrapped together with the builder before it is set as
            // the positive button.
            b$1 okListener = new b$1(dialogBuilder, colorListener);
            dialogBuilder.a_4.setPositiveButton(okText, okListener);

            // Set up the picker view with the initial colors
            Context builderContext = dialogBuilder.a_4.getContext();
            c_2 pickerView = dialogBuilder.c;
            Integer[] initialColors = dialogBuilder.m;
            int selectedIndex = com.b.a.a.b.a(dialogBuilder.m);
            pickerView.a_4 = initialColors;
            pickerView.b_3 = selectedIndex;
            // An empty slot at the chosen index falls back to Color.WHITE.
            Integer selectedColor = pickerView.a_4[pickerView.b_3];
            pickerView.a(selectedColor == null ? Color.WHITE : selectedColor, true);

            // Each optional block below is gated by its own builder flag. Each one creates its
            // view, adds it to container b, and links it to picker c.
            if (dialogBuilder.h) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        com.b.a.a.b.a(builderContext, com.b.a.d.a.default_slider_height));
                dialogBuilder.d_3 = new com.b.a.c.c(builderContext);
                dialogBuilder.d_3.setLayoutParams(params);
                dialogBuilder.b.addView(dialogBuilder.d_3);
                dialogBuilder.c.setLightnessSlider(dialogBuilder.d_3);
                dialogBuilder.d_3.setColor(com.b.a.a.b.b(dialogBuilder.m));
            }
            if (dialogBuilder.i) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        com.b.a.a.b.a(builderContext, com.b.a.d.a.default_slider_height));
                dialogBuilder.e = new com.b.a.c.b(builderContext);
                dialogBuilder.e.setLayoutParams(params);
                dialogBuilder.b.addView(dialogBuilder.e);
                dialogBuilder.c.setAlphaSlider(dialogBuilder.e);
                dialogBuilder.e.setColor(com.b.a.a.b.b(dialogBuilder.m));
            }
            if (dialogBuilder.j) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogBuilder.f = (EditText) View.inflate(builderContext, com.b.a.d.c.picker_edit, null);
                dialogBuilder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                dialogBuilder.f.setSingleLine();
                dialogBuilder.f.setVisibility(View.GONE);
                // The length limit depends on flag i: 9 characters when it is set, 7 when it is
                // not. The filters set two lines above are replaced here.
                int maxLength = dialogBuilder.i ? 9 : 7;
                dialogBuilder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});
                dialogBuilder.b.addView(dialogBuilder.f, params);
                dialogBuilder.f.setText(com.b.a.e.a(com.b.a.a.b.b(dialogBuilder.m), dialogBuilder.i));
                dialogBuilder.c.setColorEdit(dialogBuilder.f);
            }
            if (dialogBuilder.k) {
                dialogBuilder.g = (LinearLayout) View.inflate(builderContext, com.b.a.d.c.color_preview, null);
                dialogBuilder.g.setVisibility(View.GONE);
                dialogBuilder.b.addView(dialogBuilder.g);
                if (dialogBuilder.m.length == 0) {
                    ((ImageView) View.inflate(builderContext, com.b.a.d.c.color_selector, null))
                            .setImageDrawable(new ColorDrawable(Color.WHITE));
                } else {
                    // Preview rows stop at whichever comes first: the end of m, the limit l, or
                    // the first null entry. So [red, null, blue] yields one row.
                    for (int i = 0; i < dialogBuilder.m.length && i < dialogBuilder.l && dialogBuilder.m[i] != null; i++) {
                        LinearLayout layout = (LinearLayout) View.inflate(builderContext, com.b.a.d.c.color_selector, null);
                        ((ImageView) layout.findViewById(com.b.a.d.b.image_preview))
                                .setImageDrawable(new ColorDrawable(dialogBuilder.m[i].intValue()));
                        dialogBuilder.g.addView(layout);
                    }
                }
                // The container is added hidden and made visible only after its rows are in place.
                dialogBuilder.g.setVisibility(View.VISIBLE);
                dialogBuilder.c.a(dialogBuilder.g, com.b.a.a.b.a(dialogBuilder.m));
            }
            // create() on a_4 builds the dialog from the buttons and views configured above.
            return dialogBuilder.a_4.create();
        }
    }
}
