package com.alvelio.ima.italia.Utils;

// Entrée de Mensajes/<uid> : conversation vue (se) et nombre de messages non lus (cMNL)
public class Cards {
    private boolean se;
    private int cMNL;

    public Cards() {
    }

    public boolean isSe() {
        return se;
    }

    public int getcMNL() {
        return cMNL;
    }
}
