package com.alvelio.ima.italia.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Classe globale des fonctions permettant la mise en forme de la date et l'heure
public class UtilsTime {
    private UtilsTime() {
    }

    // Renvoie l'heure du timestamp au format HH:mm
    public static String getTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(new Date(timestamp));
    }

    // Renvoie la date du timestamp au format MMMM dd
    public static String getDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(timestamp));
    }

    // Renvoie l'id de la date du timestamp (nombre au format ddMMyyyy)
    public static long getDateAsHeaderId(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        return Long.parseLong(simpleDateFormat.format(new Date(timeStamp)));
    }
}
