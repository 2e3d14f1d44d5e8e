/*
 * Holds one comment row as four plain strings: the comment's date and text, and the date and text
 * of its reply, with no checks on any of them.
 */
package com.beldenex.micuadernoqr;

public class Comentario {
    /**
     * fechaR and comentarioR are the reply's date and text; Sugerencia passes empty strings for
     * both when a row has no reply yet.
     */
    private String fecha,comentario,fechaR,comentarioR;

    public String getFechaR() {
        return fechaR;
    }

    public void setFechaR(String fechaR) {
        this.fechaR = fechaR;
    }

    public String getComentarioR() {
        return comentarioR;
    }

    public void setComentarioR(String comentarioR) {
        this.comentarioR = comentarioR;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public Comentario(String fecha,String comentario,String fechaR,String comentarioR){
        this.fecha=fecha;
        this.comentario=comentario;
        this.fechaR=fechaR;
        this.comentarioR=comentarioR;
    }
}
