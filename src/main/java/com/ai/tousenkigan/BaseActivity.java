package com.ai.tousenkigan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Common base of the screens: the selected game, the ad banners and the menu dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /** the game shown on this screen (1 = Loto7 ... 8 = Kisekae) */
    protected int selectedType;

    protected void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Asks whether to write a mail to the author, then opens the mail app.
     */
    public static class SendMailDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.send_mail_title)
                    .setMessage(R.string.send_mail_message)
                    .setPositiveButton(R.string.send_mail_ok, (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.mail_address)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_mail_subject));
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    public static class TermsDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.terms_title)
                    .setMessage(R.string.terms_text)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }

    public static class PolicyDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.policy_title)
                    .setMessage(R.string.policy_text)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }
}
