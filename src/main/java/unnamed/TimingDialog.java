/*
 * Bottom-sheet dialog for the quit timer. On creation it reads the remaining time from
 * QuitTimerManager and shows it. Each button either stops the timer, starts it with a fixed number
 * of minutes converted to milliseconds, or only closes the dialog. The manager is initialised from
 * the application context the first time a button is tapped if it has no handler yet. Other code
 * can call updateCountdown to refresh the label while the dialog is open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.manager.QuitTimerManager;

import java.util.Locale;

/**
 * 定时关闭：选 15/30/60/90 分钟后停止播放，或关闭定时；打开时显示剩余时间。
 */
public class TimingDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until onCreate runs, which is why updateCountdown checks it first.
     */
    public TextView tvCountdown;

    public TimingDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timing);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        tvCountdown = findViewById(R.id.tv_timing_countdown);
        // Cancel is registered here as well; it matches no branch in onClick, so tapping it only
        // dismisses.
        for (int id : new int[]{R.id.tv_timing_off, R.id.tv_timing_15, R.id.tv_timing_30, R.id.tv_timing_60,
                R.id.tv_timing_90, R.id.tv_timing_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
        long remain = QuitTimerManager.get().getTimerRemain();
        // When no timer is running, nothing is written and the layout's own text stays.
        if (remain > 0) {
            updateCountdown((int) remain);
        }
    }

    /** Shows the time left (in ms) before playback stops. */
    public void updateCountdown(int remainMillis) {
        if (tvCountdown == null) {
            return;
        }
        // Zero or negative means the timer has ended, so the plain title replaces the countdown.
        if (remainMillis <= 0) {
            tvCountdown.setText(R.string.timing_title);
            return;
        }
        int seconds = remainMillis / 1000;
        // Example: 125,000 ms gives 125 s, shown as 02:05; minutes are not capped at 59, so 90
        // minutes shows as 90:00.
        tvCountdown.setText(String.format(Locale.CHINA, "%02d:%02d后停止播放", seconds / 60, seconds % 60));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        QuitTimerManager timer = QuitTimerManager.get();
        // The manager must be initialised before start or stop. It gets the application context
        // rather than the dialog's own context.
        if (timer.handler == null) {
            timer.init(getContext().getApplicationContext());
        }
        if (id == R.id.tv_timing_off) {
            timer.stop();
        } else if (id == R.id.tv_timing_15) {
            // Each duration is minutes times 60 times 1000, computed as a long; 15 minutes is
            // 900,000 ms.
            timer.start(15 * 60 * 1000L);
        } else if (id == R.id.tv_timing_30) {
            timer.start(30 * 60 * 1000L);
        } else if (id == R.id.tv_timing_60) {
            timer.start(60 * 60 * 1000L);
        } else if (id == R.id.tv_timing_90) {
            timer.start(90 * 60 * 1000L);
        }
        // Every tap closes the dialog, including cancel and any unmatched id.
        dismiss();
    }
}
