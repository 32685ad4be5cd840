/* Stand-in for the colour picker library's ColorPickerDialogFragment (the library is not served):
 * sliders for red, green, blue (and alpha when asked) over a preview; OK reports the colour to the
 * activity, and closing reports the dismissal. */
package afzkl.development.colorpickerview.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialogFragment extends DialogFragment {
    private ColorPickerDialogListener listener;
    private SeekBar[] bars = new SeekBar[4];
    private View preview;

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okButtonText, int initialColor, boolean showAlphaSlider) {
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title);
        args.putString("ok", okButtonText);
        args.putInt("color", initialColor);
        args.putBoolean("alpha", showAlphaSlider);
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ColorPickerDialogListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args.getString("title") != null) {
            getDialog().setTitle(args.getString("title"));
        }
        int color = args.getInt("color");
        int[] values = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color)};
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(getActivity());
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Four plain 0 to 255 sliders stand in for the library's colour panel, which picks hue,
        // saturation and value, with its own alpha bar.
        for (int i = 0; i < 4; i++) {
            bars[i] = new SeekBar(getActivity());
            bars[i].setMax(255);
            bars[i].setProgress(values[i]);
            bars[i].setOnSeekBarChangeListener(update);
            if (i < 3 || args.getBoolean("alpha")) {
                layout.addView(bars[i]);
            }
        }
        Button ok = new Button(getActivity());
        ok.setText(args.getString("ok") != null ? args.getString("ok") : "OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(args.getInt("id"), getColor());
                dismiss();
            }
        });
        layout.addView(ok);
        return layout;
    }

    /** The sliders' colour; without the alpha slider it keeps the initial colour's alpha. */
    private int getColor() {
        return Color.argb(bars[3].getProgress(), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDialogDismissed(getArguments().getInt("id"));
    }

    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }
}
