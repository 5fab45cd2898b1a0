/*
 * Decides at startup whether to show a consent dialog, based on a flag stored in the private
 * preferences file named by FILE_NAME. onCreate reads the "privacy" key, and if it equals "1" it
 * starts AppActivity and finishes at once. Otherwise showPrivacy shows a dialog with two linked
 * text views and agree/disagree buttons. Agreeing writes "1" through put and then starts
 * AppActivity, while disagreeing only closes this activity. The put, get, remove, clear, getAll
 * and contains helpers all open that same file, so removing or clearing "privacy" brings the
 * dialog back on the next launch.
 */
package com.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cocos.game.AppActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class FirstActivity extends AppCompatActivity {
    /**
     * Name of the one preferences file every helper here opens in MODE_PRIVATE; renaming it leaves
     * an already stored consent flag behind, so users would be asked again.
     */
    public static final String FILE_NAME = "privacy_sp";
    private WebView web_yszc;

    /**
     * Reads the stream as UTF-8 line by line and concatenates the lines with no separator, so
     * "a\nb" comes back as "ab"; a read error is printed and whatever was read up to that point is
     * returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_layout);
        // On first launch the key is absent, so the "0" default sends control to the dialog;
        // onPrivacyAgree stores the String "1", and a String default makes get call getString, so
        // the stored and requested types match, while a non-String value under this key would make
        // getString throw ClassCastException.
        if ("1".equals(get(FirstActivity.this, "privacy", "0").toString())) {
            startActivity(new Intent(this, AppActivity.class));
            // finish takes this activity off the back stack, so pressing back in AppActivity does
            // not return here.
            finish();
        } else {
            showPrivacy("privacy.txt", "个人信息隐私");
        }
    }

    /**
     * SP中写入value
     *
     * @param context 上下文
     * @param key     键
     * @param value   值
     */
    public void put(Context context, String key, Object value) {

        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The runtime type of value picks the editor method; any type other than Boolean, Float,
        // Integer and Long falls through to the String cast, so passing a Double, for example,
        // throws ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }

        // commit writes synchronously and returns only when done, so the consent flag is already
        // saved before onPrivacyAgree starts AppActivity.
        editor.commit();
    }

    /**
     * SP中读取
     *
     * @param context      上下文
     * @param key          键
     * @param defaultValue 如果读不到
     * @return 读取到的值，类型不支持时为 null
     */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The runtime type of the default picks the typed getter; a null default or any other type
        // skips every branch and the method returns null.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        return null;
    }

    /**
     * 移除SP中的key值对
     *
     * @param context 上下文
     * @param key     键
     */
    public void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除SP中的所有值
     *
     * @param context 上下文
     */
    public void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, the consent flag included, so the next onCreate shows the
        // dialog again.
        editor.clear();
        editor.commit();
    }

    /**
     * SP中取所有值
     *
     * @param context 上下文
     * @return 所有键值对
     */
    public Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * 查询某个key是否存在
     *
     * @param context 上下文
     * @param key     键
     * @return key是否存在
     */
    public boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * 查询某个key是否存在，但结果不被使用，始终返回 false
     *
     * @param context      上下文
     * @param key          键
     * @param defaultValue 未使用
     * @return 始终为 false
     */
    public boolean isKeep(Context context, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.contains(key);
        return false;
    }


    public String initAssets(String fileName) {
        // assets 下的文件不能使用file文件对象去读
        String privacy = null;
        try {
            privacy = getString(getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the asset cannot be opened, so callers must handle a null result.
        return privacy;
    }

    //显示用户隐私政策，此对话框里有同意和不同意两个按钮
    public void showPrivacy(String file, String title) {
        View view = LayoutInflater.from(FirstActivity.this).inflate(R.layout.privacy_dialog, null);
        TextView tv_yszc = view.findViewById(R.id.tv_yszc);
// 设置超链接文字
        String htmlText = "<a href='https://privacy.example/note?id=policy'>《隐私政策》</a>";
        // Html.fromHtml turns the anchor into a URL span whose target the system opens when the
        // span is tapped.
        tv_yszc.setText(Html.fromHtml(htmlText));
// 设置可点击跳转浏览器，并需关联LinkMovementMethod方法
        tv_yszc.setMovementMethod(LinkMovementMethod.getInstance());


// 找到 TextView
        TextView tv_yhxy = view.findViewById(R.id.tv_yhxy);
// 设置超链接文字
        String k = "<a href='https://privacy.example/note?id=policy'>《用户协议》</a>";
        tv_yhxy.setText(Html.fromHtml(k));
// 设置可点击跳转浏览器，并需关联LinkMovementMethod方法
        tv_yhxy.setMovementMethod(LinkMovementMethod.getInstance());


        TextView Disagree = (TextView) view.findViewById(R.id.Disagree);
        TextView Agree = (TextView) view.findViewById(R.id.Agree);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        // With cancelable false, the back key also cannot close the dialog, so the two buttons are
        // the only ways out.
        alertDialog.setCancelable(false);//点击空白不能取消
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // Width becomes 90% of the display width truncated to int, e.g. 1080 px gives 972 px; the
        // height attribute is left as it was.
        layoutParams.width = (int) (display.getWidth() * 0.90);//设置宽度
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 背景色透明
        //不同意按钮
        Disagree.setOnClickListener(v -> {
            // Disagreeing leaves the flag unset and closes this activity without starting
            // AppActivity, so the dialog appears again on the next launch.
            alertDialog.dismiss();
            finish();
        });
        //同意按钮
        Agree.setOnClickListener(v -> {
            alertDialog.dismiss();
            onPrivacyAgree();
        });


    }

    /**
     * The flag is committed before AppActivity starts, and finish removes this activity so it is
     * not returned to.
     */
    private void onPrivacyAgree() {
        put(FirstActivity.this, "privacy", "1");
        startActivity(new Intent(this, AppActivity.class));
       finish();

    }
}
