package com.syvotro.android.timeinwords.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvotro.android.timeinwords.R;

/**
 * Builds the two dialogs of the about screen. AboutDialog shows formatted text with the app's
 * version and a clickable licenses line. Tapping that line opens LicensesDialog, which renders a
 * bundled HTML page in a WebView.
 */
public final class AboutDialogs {
    public static final class AboutDialog extends DialogFragment {
        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Get version name
            String version;
            try {
                // Reads versionName from the package manager. If the package lookup fails, the
                // dialog still opens and shows N/A instead.
                version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = "N/A";
            }

            // Set text
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            // Append main info
            // The about_body string takes the version and year as format arguments and may contain
            // HTML markup.
            sb.append(Utils.fromHtml(getResources().getString(R.string.about_body,
                    version, "2017")));
            // append licenses
            final SpannableString s = new SpannableString(this.getString(R.string.about_licenses));
            // Makes the whole licenses line one tap target. It fires only because the text view
            // gets a LinkMovementMethod below.
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    final FragmentManager fm = AboutDialog.this.getActivity().getSupportFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    // Removes any licenses dialog already shown under the same tag, in the same
                    // transaction, so repeated taps leave one copy rather than stacking several.
                    final Fragment prev = fm.findFragmentByTag("dialog_licenses");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    final DialogFragment licensesFragment = new LicensesDialog();
                    // show adds the fragment under this tag and commits the transaction, so no
                    // separate commit is needed.
                    licensesFragment.show(ft, "dialog_licenses");
                }
            };
            s.setSpan(clickableSpan, 0, s.length(), 0);
            // A blank line separates the HTML body from the licenses link.
            sb.append("\n\n");
            sb.append(s);

            // Construct TextView
            final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent because the AlertDialog supplies the container through
            // setView; the lint warning for this is suppressed on the method.
            final TextView tv = (TextView) inflater.inflate(R.layout.dialog_about, null);
            tv.setText(sb);
            // Without a movement method, taps on the ClickableSpan and on any links produced from
            // the HTML body would not be handled.
            tv.setMovementMethod(new LinkMovementMethod());

            // Show dialog
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.about)
                    .setView(tv)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button only closes the dialog; nothing else happens on OK.
                            dialog.dismiss();
                        }
                    })
                    .create();

        }
    }

    /**
     * Shows the licenses page from the app's assets folder in a WebView, loaded when the dialog is
     * created, with a single OK button that dismisses it.
     */
    public static   final class LicensesDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final WebView wvLicenses = new WebView(getActivity());
            wvLicenses.loadUrl("file:///android_asset/licenses.html");
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.about_licenses)
                    .setView(wvLicenses)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
    }
}
