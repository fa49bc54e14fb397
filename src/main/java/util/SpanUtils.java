/*
 * Builds clickable agreement and privacy links and places them into string templates.
 * createPrivacyLinks makes two spans, each showing prefix, title and suffix in the link colour
 * without underline. A click opens the matching URL in WebPageLauncher. buildText then fills the
 * template's numbered placeholders, putting the links first and the extra args after them.
 */
package util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.constant.ApiUrls;
import web.WebPageLauncher;

import com.belvinex.jiaoyou.R;

/**
 * Texts with the clickable user agreement and privacy policy links.
 */
public class SpanUtils {

    /**
     * 生成《用户协议》《隐私政策》两个可点击链接
     *
     * @param linkColor 链接颜色，null 为主题色
     */
    public static CharSequence[] createPrivacyLinks(Context context, Integer linkColor, int prefixRes, int suffixRes) {
        // With no colour passed, the theme's colorPrimary is used.
        int color = linkColor != null ? linkColor : ColorUtils.getAttrColor(context, android.R.attr.colorPrimary);
        String prefix = context.getString(prefixRes);
        String suffix = context.getString(suffixRes);
        // Index 0 holds the user agreement and index 1 the privacy policy. The whole text of each
        // link, prefix and suffix included, is clickable.
        return new CharSequence[]{
                link(prefix + context.getString(R.string.protoco_02) + suffix, color, R.string.protoco_02, ApiUrls.userAgreementUrl),
                link(prefix + context.getString(R.string.protoco_03) + suffix, color, R.string.protoco_03, ApiUrls.privacyPolicyUrl)};
    }

    private static CharSequence link(String text, int color, int titleRes, String url) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page opens with the link title as its title, using the context of the
                // clicked view.
                WebPageLauncher.open(widget.getContext(), widget.getContext().getString(titleRes), url);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                // The colour replaces the default link colour, and the underline is turned off.
                paint.setUnderlineText(false);
            }
        }, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the whole text, and with EXCLUSIVE_EXCLUSIVE any text inserted at its
        // edges stays outside it.
        return span;
    }

    /**
     * 将链接和其余参数依次填入模板的 %1$s、%2$s …
     */
    public static CharSequence buildText(Context context, CharSequence[] links, int templateRes, CharSequence[] args) {
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(templateRes));
        // Links take the first numbers and args the rest. For example, two links and one arg fill
        // %1$s and %2$s with the links and %3$s with args[0].
        int count = links.length + (args != null ? args.length : 0);
        for (int i = 0; i < count; i++) {
            String key = "%" + (i + 1) + "$s";
            // The string is rebuilt each time because earlier replacements shift positions. Only
            // the first occurrence of each placeholder is replaced, and a placeholder the template
            // lacks is skipped.
            int at = text.toString().indexOf(key);
            // replace copies the inserted text's spans into the builder, so the links stay
            // clickable.
            if (at >= 0) text.replace(at, at + key.length(), i < links.length ? links[i] : args[i - links.length]);
        }
        return text;
    }
}
