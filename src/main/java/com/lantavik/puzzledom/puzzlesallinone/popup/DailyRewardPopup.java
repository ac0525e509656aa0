/*
 * Shows a seven-day reward calendar: a header with an icon, a title and a message, seven day cells
 * in rows of four and three, and a claim button. refresh records a day index and a time, then
 * restyles every cell and label to mark the current day and the days on either side of it. The
 * claim button's handler reads what refresh recorded, turns the day into a claim type and passes
 * all three values to DailyRewardListener.onClaim, so refresh has to run before a claim is
 * meaningful.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;

public class DailyRewardPopup extends s {

    /**
     * Label styles swapped in by refresh: iconStyle for the current and later days, darkIconStyle
     * for the days before it.
     */
    h.a_2 iconStyle;
    h.a_2 darkIconStyle;

    /**
     * Cell backgrounds chosen by refresh; bigStyle and currentBigStyle are only ever given to the
     * seventh cell, the other three only to cells one to six.
     */
    g obtainedStyle;
    g currentStyle;
    g futureStyle;

    g bigStyle;
    g currentBigStyle;

    h dayLabel1;
    h dayLabel2;
    h dayLabel3;
    h dayLabel4;
    h dayLabel5;
    h dayLabel6;
    h dayLabel7;

    n dayCell1;
    n dayCell2;
    n dayCell3;
    n dayCell4;
    n dayCell5;
    n dayCell6;
    n dayCell7;

    /**
     * Written only by refresh and read by the claim handler; before the first refresh both are 0,
     * so a claim then reports day 0 and time 0.
     */
    int currentDay;
    long currentTime;

    /**
     * Receives the screenId and time from the last refresh, plus the claim type computed when the
     * button is clicked.
     */
    public interface DailyRewardListener {
        void onClaim(int screenId, long time, int claimType);
    }

    public DailyRewardPopup(final m skin,
                            TextBundle text,
                            e buttonListener,
                            final DailyRewardListener listener) {
        super("", skin, "popup_dark");
        e(true);
        d(false);
        h(false);

        // All styles are looked up by name once here; refresh only reassigns these fields and
        // never looks anything up again.
        iconStyle = af().a("label_daily_reward_icon", h.a_2.class);
        darkIconStyle = af().a("label_daily_reward_icon_dark", h.a_2.class);

        obtainedStyle = af().f("daily_reward_obtained");
        currentStyle = af().f("daily_reward_current");
        futureStyle = af().f("daily_reward_future");

        bigStyle = af().f("daily_reward_big");
        currentBigStyle = af().f("daily_reward_current_big");

        h titleTxt = new h(text.get("dailyrewardpopup.title"), af(), "label_daily_reward_title");
        h messageTxt = new h(text.get("dailyrewardpopup.message"), af(), "label_daily_reward_message");

        dayLabel1 = new h(text.get("dailyrewardpopup.day", 1), af(), "label_daily_reward_icon");
        dayLabel2 = new h(text.get("dailyrewardpopup.day", 2), af(), "label_daily_reward_icon");
        dayLabel3 = new h(text.get("dailyrewardpopup.day", 3), af(), "label_daily_reward_icon");
        dayLabel4 = new h(text.get("dailyrewardpopup.day", 4), af(), "label_daily_reward_icon");
        dayLabel5 = new h(text.get("dailyrewardpopup.day", 5), af(), "label_daily_reward_icon");
        dayLabel6 = new h(text.get("dailyrewardpopup.day", 6), af(), "label_daily_reward_icon");
        dayLabel7 = new h(text.get("dailyrewardpopup.day", 7), af(), "label_daily_reward_icon");


        // Each day label sits in its own cell, so refresh can restyle a cell and its label
        // independently.
        dayCell1 = new n();
        dayCell1.c(132, 141);
        dayCell1.e(dayLabel1).f().h().b(50);

        dayCell2 = new n();
        dayCell2.c(132, 141);
        dayCell2.e(dayLabel2).f().h().b(50);

        dayCell3 = new n();
        dayCell3.c(132, 141);
        dayCell3.e(dayLabel3).f().h().b(50);

        dayCell4 = new n();
        dayCell4.c(132, 141);
        dayCell4.e(dayLabel4).f().h().b(50);

        dayCell5 = new n();
        dayCell5.c(132, 141);
        dayCell5.e(dayLabel5).f().h().b(50);

        dayCell6 = new n();
        dayCell6.c(132, 141);
        dayCell6.e(dayLabel6).f().h().b(50);

        dayCell7 = new n();
        // The seventh cell is 282 wide against 132 for cells one to six; all seven are 141 high.
        dayCell7.c(282, 141);
        dayCell7.e(dayLabel7).f().h().b(50);


        com.badlogic.gdx.f.a.b.e iconImage = new com.badlogic.gdx.f.a.b.e(af().f("daily_reward_icon"));
        iconImage.c(99, 97);

        o claimButton = new o(text.get("dailyrewardpopup.button"), af(), "button_claim_reward");
        claimButton.c(215, 77);

        // buttonListener is attached before the handler that computes the claim type, and both
        // stay on the same button.
        claimButton.a(buttonListener);
        claimButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                // The seventh day of each week gets the big reward
                int claimType;
                // The first test that holds decides the type: currentDay 6 gives 7 % 7 == 0 and
                // type 3, while currentDay 4 gives 5, which fails the 7 and 6 tests, passes the 5
                // test and gives type 1. Since any int % 1 is 0, every value that is not a
                // multiple of 7 ends with type 1.
                if ((currentDay + 1) % 7 == 0) {
                    claimType = 3;
                } else if ((currentDay + 1) % 6 == 0) {
                    claimType = 1;
                } else if ((currentDay + 1) % 5 == 0) {
                    claimType = 1;
                } else if ((currentDay + 1) % 4 == 0) {
                    claimType = 1;
                } else if ((currentDay + 1) % 3 == 0) {
                    claimType = 1;
                } else if ((currentDay + 1) % 2 == 0) {
                    claimType = 1;
                } else if ((currentDay + 1) % 1 == 0) {
                    claimType = 1;
                } else {
                    claimType = 0;
                }

                listener.onClaim(currentDay, currentTime, claimType);
            }
        });


        // Title and message stack vertically in their own group, which is placed to the right of
        // the icon in the header row.
        n titleGroup = new n();
        titleGroup.e(titleTxt);
        titleGroup.X();
        titleGroup.e(messageTxt);

        n contentGroup = new n();
        contentGroup.e(iconImage).a(iconImage.n(), iconImage.o()).e(10);
        contentGroup.e(titleGroup).e(10).i().d();

        // The 4 here and on the button row matches the four cells of the first day row; cells five
        // and six plus the 2 on the seventh cell also add up to four.
        e(contentGroup).a(4).i().d();
        X();

        e(dayCell1).a(dayCell1.n(), dayCell1.o()).e(10);
        e(dayCell2).a(dayCell2.n(), dayCell2.o()).e(10);
        e(dayCell3).a(dayCell3.n(), dayCell3.o()).e(10);
        e(dayCell4).a(dayCell4.n(), dayCell4.o()).e(10);
        X();
        e(dayCell5).a(dayCell5.n(), dayCell5.o()).e(10);
        e(dayCell6).a(dayCell6.n(), dayCell6.o()).e(10);
        e(dayCell7).a(dayCell7.n(), dayCell7.o()).a(2).e(10);
        X();
        e(claimButton).a(claimButton.n(), claimButton.o()).a(4).e(10);

        c(N(), O());
    }

    // Marks the days before the current one as obtained and the later ones as future days
    public void refresh(long time, int screenId) {
        // These stored values are what the claim handler later reports to onClaim.
        currentDay = screenId;
        currentTime = time;
        // Divisors of screenId + 1 are tested from 7 down to 1 and the first match wins, so the
        // current cell is the largest number from 1 to 7 that divides it. For example, screenId 8
        // gives 9, which only the % 3 test passes, so cell 3 is current. screenId 11 gives 12,
        // which the % 6 test catches before % 4 or % 3, so cell 6 is current. screenId -1 gives 0,
        // which the % 7 test already matches.
        if ((screenId + 1) % 7 == 0) {
            dayCell1.a(obtainedStyle);
            dayCell2.a(obtainedStyle);
            dayCell3.a(obtainedStyle);
            dayCell4.a(obtainedStyle);
            dayCell5.a(obtainedStyle);
            dayCell6.a(obtainedStyle);
            // Only when day 7 is current does it take currentBigStyle; every other branch gives it
            // bigStyle.
            dayCell7.a(currentBigStyle);

            dayLabel1.a(darkIconStyle);
            dayLabel2.a(darkIconStyle);
            dayLabel3.a(darkIconStyle);
            dayLabel4.a(darkIconStyle);
            dayLabel5.a(darkIconStyle);
            dayLabel6.a(darkIconStyle);
            dayLabel7.a(iconStyle);
        } else if ((screenId + 1) % 6 == 0) {
            dayCell1.a(obtainedStyle);
            dayCell2.a(obtainedStyle);
            dayCell3.a(obtainedStyle);
            dayCell4.a(obtainedStyle);
            dayCell5.a(obtainedStyle);
            dayCell6.a(currentStyle);
            dayCell7.a(bigStyle);

            dayLabel1.a(darkIconStyle);
            dayLabel2.a(darkIconStyle);
            dayLabel3.a(darkIconStyle);
            dayLabel4.a(darkIconStyle);
            dayLabel5.a(darkIconStyle);
            dayLabel6.a(iconStyle);
            dayLabel7.a(iconStyle);
        } else if ((screenId + 1) % 5 == 0) {
            dayCell1.a(obtainedStyle);
            dayCell2.a(obtainedStyle);
            dayCell3.a(obtainedStyle);
            dayCell4.a(obtainedStyle);
            dayCell5.a(currentStyle);
            dayCell6.a(futureStyle);
            dayCell7.a(bigStyle);

            dayLabel1.a(darkIconStyle);
            dayLabel2.a(darkIconStyle);
            dayLabel3.a(darkIconStyle);
            dayLabel4.a(darkIconStyle);
            dayLabel5.a(iconStyle);
            dayLabel6.a(iconStyle);
            dayLabel7.a(iconStyle);
        } else if ((screenId + 1) % 4 == 0) {
            dayCell1.a(obtainedStyle);
            dayCell2.a(obtainedStyle);
            dayCell3.a(obtainedStyle);
            dayCell4.a(currentStyle);
            dayCell5.a(futureStyle);
            dayCell6.a(futureStyle);
            dayCell7.a(bigStyle);

            dayLabel1.a(darkIconStyle);
            dayLabel2.a(darkIconStyle);
            dayLabel3.a(darkIconStyle);
            dayLabel4.a(iconStyle);
            dayLabel5.a(iconStyle);
            dayLabel6.a(iconStyle);
            dayLabel7.a(iconStyle);
        } else if ((screenId + 1) % 3 == 0) {
            dayCell1.a(obtainedStyle);
            dayCell2.a(obtainedStyle);
            dayCell3.a(currentStyle);
            dayCell4.a(futureStyle);
            dayCell5.a(futureStyle);
            dayCell6.a(futureStyle);
            dayCell7.a(bigStyle);

            dayLabel1.a(darkIconStyle);
            dayLabel2.a(darkIconStyle);
            dayLabel3.a(iconStyle);
            dayLabel4.a(iconStyle);
            dayLabel5.a(iconStyle);
            dayLabel6.a(iconStyle);
            dayLabel7.a(iconStyle);
        } else if ((screenId + 1) % 2 == 0) {
            dayCell1.a(obtainedStyle);
            dayCell2.a(currentStyle);
            dayCell3.a(futureStyle);
            dayCell4.a(futureStyle);
            dayCell5.a(futureStyle);
            dayCell6.a(futureStyle);
            dayCell7.a(bigStyle);

            dayLabel1.a(darkIconStyle);
            dayLabel2.a(iconStyle);
            dayLabel3.a(iconStyle);
            dayLabel4.a(iconStyle);
            dayLabel5.a(iconStyle);
            dayLabel6.a(iconStyle);
            dayLabel7.a(iconStyle);
        } else if ((screenId + 1) % 1 == 0) {
            dayCell1.a(currentStyle);
            dayCell2.a(futureStyle);
            dayCell3.a(futureStyle);
            dayCell4.a(futureStyle);
            dayCell5.a(futureStyle);
            dayCell6.a(futureStyle);
            dayCell7.a(bigStyle);

            dayLabel1.a(iconStyle);
            dayLabel2.a(iconStyle);
            dayLabel3.a(iconStyle);
            dayLabel4.a(iconStyle);
            dayLabel5.a(iconStyle);
            dayLabel6.a(iconStyle);
            dayLabel7.a(iconStyle);
        }
    }
}
