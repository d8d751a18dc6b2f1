/*
 * Five independent on/off flags, each with a plain getter and setter and no other logic. Gson,
 * which the tests use to read the stored JSON, maps fields by name, so renaming one changes its
 * key and leaves an older stored value unread. A key missing from the JSON leaves its field false,
 * so {"message":true} turns on message alone.
 */
package com.alvelio.ima.italia.Utils;

// Paramètres de l'utilisateur, enregistrés en JSON dans les préférences
public class SettingsObj {
    private boolean dontShowMyAge;
    private boolean makeDistanceInvisible;
    private boolean newMatches;
    private boolean message;
    private boolean messageLikes;

    public boolean isDontShowMyAge() {
        return dontShowMyAge;
    }

    public void setDontShowMyAge(boolean dontShowMyAge) {
        this.dontShowMyAge = dontShowMyAge;
    }

    public boolean isMakeDistanceInvisible() {
        return makeDistanceInvisible;
    }

    public void setMakeDistanceInvisible(boolean makeDistanceInvisible) {
        this.makeDistanceInvisible = makeDistanceInvisible;
    }

    public boolean isNewMatches() {
        return newMatches;
    }

    public void setNewMatches(boolean newMatches) {
        this.newMatches = newMatches;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public boolean isMessageLikes() {
        return messageLikes;
    }

    public void setMessageLikes(boolean messageLikes) {
        this.messageLikes = messageLikes;
    }
}
