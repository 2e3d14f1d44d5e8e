/*
 * Holds one topic row's number text, name and icon resource id. The constructor sets all three
 * fields and nothing changes them afterwards; only the name and the icon are read back.
 */
package com.beldenex.micuadernoqr.ListaIngles;

/**
 * One topic row of ListaIdiomas: its 1-based number as text, its name and its icon resource.
 */
public class Idioma_class {
    private String numero,nombre;
    private int imagen;

    public Idioma_class(String numero,String nombre,int imagen){
        this.numero=numero;
        this.nombre=nombre;
        this.imagen=imagen;
    }

    public String getNombre() {
        return nombre;
    }

    public int getImagen() {
        return imagen;
    }
}
