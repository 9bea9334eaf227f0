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
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;

/**
 * 播放倍速：选中的倍速存进 ConfigInfo 和用户设置，并通知播放服务（动作 41）马上换成这个倍速。
 */
public class AuxDialog extends Dialog implements View.OnClickListener {

    private static final int[] IDS = {R.id.tv_speed_075, R.id.tv_speed_100, R.id.tv_speed_125, R.id.tv_speed_150,
            R.id.tv_speed_200};
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public AuxDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aux);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        float current = ConfigInfo.getInstance().getVolume();
        for (int i = 0; i < IDS.length; i++) {
            TextView tv = findViewById(IDS[i]);
            tv.setOnClickListener(this);
            if (Math.abs(SPEEDS[i] - current) < 0.01f) {
                tv.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        }
        findViewById(R.id.tv_aux_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            if (v.getId() == IDS[i]) {
                ConfigInfo.getInstance().setVolume(SPEEDS[i]);
                UserSession.getInstance().setSpeedPlay(SPEEDS[i]);
                getContext().sendBroadcast(PlayerBroadcast.buildIntent(41));
                break;
            }
        }
        dismiss();
    }
}
