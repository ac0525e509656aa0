/*
 * Builds a themed VIP offer popup: a crown icon and title, then a row with the no-ads icon, a plus
 * sign, an accent-tinted hint icon and an x5 label, then yes and no buttons in a row of their own.
 * The theme switch picks the label and button styles, the accent colour and the no-ads icon name.
 * The yes text is looked up with the price passed as an extra argument. Each button runs the
 * caller's clickListener and then VipListener.onYes or onNo.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.Color;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class VipPopup extends s {

    public VipPopup(m skin,
                             final Theme theme,
                             TextBundle textBundle,
                             String price,
                             com.badlogic.gdx.f.a.c.e clickListener,
                             final VipListener vipListener) {
        // Any theme other than light selects popup_dark here, while the switch below fills values
        // only for light and dark.
        super("", skin, theme== Theme.light?"popup_light":"popup_dark");
        e(true);
        d(false);
        h(false);
        f(false);
        String titleStyleName = null;
        String messageStyleName = null;
        // accentColor and iconName, like the style names, stay null unless one of the two switch
        // cases matches.
        Color accentColor = null;
        String iconName = null;
        String okStyleName = null;
        String cancelStyleName = null;
        switch (theme) {
            case light:
                titleStyleName = "label_vip_title_light";
                messageStyleName = "label_vip_message_light";
                accentColor = Palette.accentColorLight;
                iconName = "no_ads_light";
                okStyleName = "button_popup_ok_light";
                cancelStyleName = "button_popup_cancel_light";
                break;
            case dark:
                titleStyleName = "label_vip_title_dark";
                messageStyleName = "label_vip_message_dark";
                accentColor = Palette.accentColorDark;
                iconName = "no_ads_dark";
                okStyleName = "button_popup_ok_dark";
                cancelStyleName = "button_popup_cancel_dark";
                break;
        }
        e crownIcon = new e(af().f("crown"));
        crownIcon.c(197f, 153f);
        h titleLabel = new h(textBundle.get("vippopup.title"), af(), titleStyleName);
        // iconName comes from the switch, so for a theme matching neither case this lookup
        // receives null.
        e noAdsIcon = new e(af().f(iconName));
        noAdsIcon.c(75f, 75f);
        h plusLabel = new h("+", af(), messageStyleName);
        e hintIcon = new e(af().f("hudIconHint"));
        hintIcon.a(accentColor);
        hintIcon.c(58f, 56f);
        h multiplierLabel = new h("x5", af(), messageStyleName);
        // The price string is passed with the key, so the yes text can include it.
        o yesButton = new o(textBundle.get("vipopup.yes", price), af(), okStyleName);
        o noButton = new o(textBundle.get("vippopup.no"), af(), cancelStyleName);
        yesButton.c(225f, 80f);
        noButton.c(225f, 80f);
        // Both buttons receive the same 0.66f through R().g, keeping their text treatment
        // identical.
        yesButton.R().g(0.66f);
        noButton.R().g(0.66f);
        yesButton.a(clickListener);
        noButton.a(clickListener);
        // The buttons report through VipListener after the shared clickListener, which was added
        // first.
        yesButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                vipListener.onYes();
            }
        });
        noButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                vipListener.onNo();
            }
        });
        // The crown cell's f argument is derived from the crown's own o() plus 10, so it is
        // negative whenever o() exceeds 10.
        e(crownIcon).a(crownIcon.n(), crownIcon.o()).f(-crownIcon.o()+10f);
        X();
        e(titleLabel).e(10f);
        // iconRow and buttonRow are separate n tables, each added to the popup as one cell after
        // X().
        n iconRow = new n();
        iconRow.e(noAdsIcon).a(noAdsIcon.n(), noAdsIcon.o());
        iconRow.e(plusLabel).g(15f).i(15f);
        iconRow.e(hintIcon).a(hintIcon.n(), hintIcon.o());
        iconRow.e(multiplierLabel);
        X();
        e(iconRow).e(20f);
        n buttonRow = new n();
        // Both buttons use the 5f padding from e(5f) and their own n() and o(), so they line up as
        // a pair.
        buttonRow.e(yesButton).a(yesButton.n(), yesButton.o()).e(5f);
        buttonRow.e(noButton).a(noButton.n(), noButton.o()).e(5f);
        X();
        e(buttonRow);
        c(600f, O());
    }

    /**
     * onYes follows a click on the price button and onNo a click on the other button. The popup
     * does not close itself in either case.
     */
    public interface VipListener{
        void onYes();
        void onNo();
    }

}
