/*
 * Holds five strings that the constructor fixes and each getter returns unchanged, so a row's
 * cells are read in the same form they were given.
 */
package com.beldenex.micuadernoqr.RadioTaxis;

/**
 * One row of a vocabulary sheet. VerbosRegulares fills it from the sheet's cells, and both
 * ListaVerbosAdapter classes show and speak its five fields.
 */
public class verbo {
    private String presente,pasado,participio,significado,pronunciacion;

    /**
     * The argument order must match the columns: the tests build ("Walk", "walked", "walked",
     * "caminar", "uók"), so swapping two arguments would put the meaning under the wrong heading
     * and speak the wrong text.
     */
    public verbo(String presente,String pasado,String participio,String significado,String pronunciacion){
        this.presente=presente;
        this.pasado=pasado;
        this.participio=participio;
        this.significado=significado;
        this.pronunciacion=pronunciacion;
    }

    public String getPresente() {
        return presente;
    }

    public String getPasado() {
        return pasado;
    }

    public String getParticipio() {
        return participio;
    }

    public String getSignificado() {
        return significado;
    }

    public String getPronunciacion() {
        return pronunciacion;
    }
}
