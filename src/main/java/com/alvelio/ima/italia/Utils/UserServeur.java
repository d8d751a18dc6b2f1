package com.alvelio.ima.italia.Utils;

// Utilisateur connu du serveur, enregistré en JSON dans les préférences par la connexion
public class UserServeur {
    private String email;
    private String password;
    private String user_id;
    private String idBd;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIdBd() {
        return idBd;
    }
}
