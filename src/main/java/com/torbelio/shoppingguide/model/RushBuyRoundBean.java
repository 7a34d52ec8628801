/*
 * A read-only serializable round from getDdqRounds. round, round_show and state all stay as text,
 * so state has to be compared as a string.
 */
package com.torbelio.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy (DDQ) round, as the API sends it: its key, the time shown and its state.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private String state;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getState() {
        return state;
    }
}
