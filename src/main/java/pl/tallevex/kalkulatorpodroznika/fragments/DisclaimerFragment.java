/*
 * Shows the disclaimer screen and turns its three buttons into actions outside the app. Two of
 * them open a web page through ACTION_VIEW, and one starts an email compose chooser with the
 * recipient and subject taken from AppSettings. Each action logs a Flurry event before starting
 * its activity. The handlers are reached only through the listeners that ButterKnife.bind installs
 * in onCreateView.
 */
package pl.tallevex.kalkulatorpodroznika.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;

import pl.tallevex.kalkulatorpodroznika.R;
import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

public class DisclaimerFragment extends Fragment {

    @OnClick(R.id.developerInfo)
    void openDeveloperWebsite() {
        FlurryAgent.logEvent("Developer_Website_Open");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.DEVELOPER_WEBSITE));
        startActivity(intent);
    }

    @OnClick(R.id.registerButton)
    void registerAction() {
        FlurryAgent.logEvent("Register_Website_Open");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.REGISTER_URL));
        startActivity(intent);
    }

    @OnClick(R.id.mailButton)
    void openMailAction() {
        FlurryAgent.logEvent("Mail_Open");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL expects an array of addresses, hence the one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppSettings.EMAIL_RECIPIENT});
        intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.EMAIL_TITLE);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        // createChooser makes the system ask which app should send the message, and the given text
        // is the chooser's heading.
        startActivity(Intent.createChooser(intent, "Wyślij wiadomość.."));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        // Binding here attaches the click listeners for the annotated methods above, and without
        // it the three buttons do nothing.
        ButterKnife.bind(this, rootView);
        // Records this screen as a page view in Flurry each time the view is created.
        FlurryAgent.onPageView();
        return rootView;

    }

}
