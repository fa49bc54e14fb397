/*
 * Sets up a one-tap phone-number login through the SDK's PhoneNumberAuthHelper. createAuthHelper
 * obtains the helper bound to a token listener, supplies the SDK info from AuthSdkConfig and
 * starts an environment check. startOneKeyLogin then takes that helper, replaces its listeners and
 * custom views, styles the authorization page and requests a login token. The caller receives
 * outcomes through the TokenResultListener, the click listener and the view delegate it passes in.
 */
package app.pay;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.belvinex.jiaoyou.R;

import app.constant.ApiUrls;
import manager.AuthSdkConfig;
import util.ColorUtils;
import util.ImageUtils;

/**
 * 描述: 一键登录
 */
public class AuthLoginHelper {

    /*创建并初始化号码认证对象*/
    public static PhoneNumberAuthHelper createAuthHelper(Context context, TokenResultListener listener){
        //创建授权核心控制对象
        PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, listener);
        // 打开日志记录开关
        phoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // 设置sdk 信息
        phoneNumberAuthHelper.setAuthSDKInfo(AuthSdkConfig.getInstance().getAuthSdkInfo());
        // 检测当前上网环境是否支持号码认证
        phoneNumberAuthHelper.checkEnvAvailable(2);
        return  phoneNumberAuthHelper;
    }

    /**
     * Every Y offset below is in dp from the bottom of the title bar, so the page reads top to
     * bottom as: logo (offset 60, height 80, ending at 140), number field (170), login button
     * (230, height 45, ending at 275) and switch-account link (320). The slogan at 210 is hidden,
     * so its slot stays empty.
     */
    public static void startOneKeyLogin(Context context, PhoneNumberAuthHelper phoneNumberAuthHelper, TokenResultListener authListener, AuthUIControlClickListener clickListener, AbstractPnsViewDelegate delegate) {
        //清除绑定控件
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        // Both the XML and the view registrations are removed first, so calling this again on the
        // same helper does not stack duplicate custom views on the page.
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();

        //设置监听
        phoneNumberAuthHelper.setAuthListener(authListener);

        //设置点击监听
        phoneNumberAuthHelper.setUIClickListener(clickListener);

        //添加自定义控件
        AuthRegisterXmlConfig.Builder mRegisterViewConfigBuilder = new AuthRegisterXmlConfig.Builder();
        // The delegate passed in is attached to this layout, so the caller's code handles the
        // custom views it contains.
        int layout = R.layout.view_mobile_auth;

        mRegisterViewConfigBuilder.setLayout(layout, delegate);
        phoneNumberAuthHelper.addAuthRegisterXmlConfig(mRegisterViewConfigBuilder.build());

        // None of these builder settings take effect until create() is passed to setAuthUIConfig
        // further down.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        //标题栏配置
        builder.setNavColor(Color.WHITE) //标题栏颜色
                .setNavHidden(false) //标题栏是否隐藏
                .setNavReturnHidden(false) //标题栏返回按钮是否隐藏
                .setNavReturnImgHeight(25) //返回按钮图标高度，单位dp
                .setNavReturnImgWidth(25) //返回按钮图标宽度，单位dp
                .setNavText(null) 
                .setNavReturnImgDrawable(AppCompatResources.getDrawable(context,R.drawable.ic_close_24px)) //返回按钮图片
                .setWebNavColor(Color.WHITE) //WebView的标题栏背景颜色
                .setWebNavTextColor(Color.BLACK) //WebView的标题栏文字颜色
                .setWebNavReturnImgDrawable(AppCompatResources.getDrawable(context,R.drawable.ic_close_24px)) //WebView的标题栏返回按钮图片
        ;

        // 状态栏配置
        builder.setStatusBarColor(Color.WHITE) //状态栏颜色
                .setStatusBarHidden(false) //是否隐藏状态栏
                .setStatusBarUIFlag(1) //授权页状态栏的显示模式
                .setLightColor(true) //状态栏文字及图标颜色是否为深色
                .setWebViewStatusBarColor(Color.WHITE); //WebView页面的状态栏颜色
        //logo配置
        builder.setLogoHidden(false)//是否隐藏Logo，true:隐藏，false:显示
                .setLogoImgDrawable(AppCompatResources.getDrawable(context, R.mipmap.ic_launcher))//logo图片
                .setLogoOffsetY(60)//Logo相对标题栏底部的偏移，单位：dp
                .setLogoWidth(80)//Logo宽度，单位：dp
                .setLogoHeight(80);//Logo高度，单位：dp
        //slogan配置
        builder.setSloganHidden(true) //是否隐藏slogn,true:隐藏,false:显示
                .setSloganTextSizeDp(12) //Slogan 文本字体大小，单位：dp
                .setSloganOffsetY(210); //Slogan 相对标题栏底部的偏移，单位：dp
        /*登陆按钮*/
        builder.setLogBtnBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.selector_button_bg))
                .setLogBtnHeight(45)//登录按钮的高度，单位：dp
                .setLogBtnOffsetY(230)//登录按钮相对标题栏底部的偏移，单位：dp
                .setLogBtnToastHidden(true); //登录按钮点击时的吐丝，true为隐藏，false为显示
        /*自定义切换按钮*/
        builder.setSwitchAccHidden(false)//是否隐藏切换按钮
                .setSwitchAccTextColor(context.getResources().getColor(R.color.my_color_secondary,null))//切换按钮文本的颜色
                .setSwitchAccTextSizeDp(13)//切换按钮文本的字体大小，单位：dp
                .setSwitchOffsetY(320);//切换按钮相对标题栏底部的偏移，单位：dp
        /*手机号码栏*/
        builder.setNumberSizeDp(23)//手机掩码文本的字体大小，单位：dp
                .setNumFieldOffsetY(170);//号码栏相对标题栏底部的偏移，单位：dp
        /*隐私链接*/
        String uAgree = context.getString(R.string.privacy_prefix)+context.getString(R.string.protoco_02)+context.getString(R.string.privacy_suffix);
        // Each agreement label is prefix + name + suffix. The same prefix and suffix strings also
        // go to the vendor agreement below, so all agreement links are framed alike.
        String pAgree = context.getString(R.string.privacy_prefix)+context.getString(R.string.protoco_03)+context.getString(R.string.privacy_suffix);
        // The unchecked icon uses the secondary color and the checked icon the theme's
        // colorPrimary. These match the base and link colors given to setAppPrivacyColor, so
        // agreement names and the ticked box share one color.
        builder.setPrivacyBefore(context.getString(R.string.privacy_content_01))
                .setAppPrivacyOne(uAgree,ApiUrls.userAgreementUrl)
                .setAppPrivacyTwo(pAgree, ApiUrls.privacyPolicyUrl)
                .setPrivacyState(false); //隐私条款否默认选择勾选状态
        /* 隐私条款栏 checkbox*/
        builder.setCheckboxHidden(false)//checkbox是否隐藏
                .setUncheckedImgDrawable(ImageUtils.tintDrawable(context,R.mipmap.icon_checked_03,context.getResources().getColor(R.color.my_color_secondary,null), 20)) //未选中时的图片
                .setCheckedImgDrawable(ImageUtils.tintDrawable(context,R.mipmap.icon_checked_04, ColorUtils.getAttrColor(context,android.R.attr.colorPrimary), 20)) //选中时的图片
                .setVendorPrivacyPrefix(context.getString(R.string.privacy_prefix)) //显示的应用协议前缀符号
                .setVendorPrivacySuffix(context.getString(R.string.privacy_suffix)) //显示的应用协议后缀符号
                .setAppPrivacyColor(context.getResources().getColor(R.color.my_color_secondary,null) //隐私条款基准色
                        , ColorUtils.getAttrColor(context,android.R.attr.colorPrimary) //协议名称颜色
                )
                .setPrivacyTextSize(12) //隐私条款文本大小
                .setCheckBoxHeight(15)
                .setCheckBoxWidth(15)
                .setPrivacyOffsetY_B(8);
        // API 26 (Android 8.0) gets SCREEN_ORIENTATION_BEHIND, which follows the activity beneath
        // the page. Every other version gets a sensor-driven portrait lock.
        builder.setScreenOrientation(Build.VERSION.SDK_INT==26?ActivityInfo.SCREEN_ORIENTATION_BEHIND:ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Applies the built UI config. Builder changes made after this line would not reach the
        // page.
        phoneNumberAuthHelper.setAuthUIConfig(builder.create());

        // Turns off the logging that createAuthHelper switched on, so logging is active only from
        // helper creation up to this point.
        phoneNumberAuthHelper.getReporter().setLoggerEnable(false);

        // Re-applies the same AuthSdkConfig info that createAuthHelper set, right before the token
        // request.
        phoneNumberAuthHelper.setAuthSDKInfo(AuthSdkConfig.getInstance().getAuthSdkInfo());
        //使用一键登录,唤起登录界面时使用
        phoneNumberAuthHelper.getLoginToken(context, 8000);
    }
}
