/*
 * Plain data holder for one promoted app: a drawable resource id, two texts and a store package
 * name.
 */
package com.garvenia.beynaude.omadev.model;

public class Model_Item_App_ferst {

    public int icon;
    public String name;
    public String description;
    public String link;
    
    public Model_Item_App_ferst(){
        
    }
    public Model_Item_App_ferst(int icon, String name, String description, String link) {
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.link = link;
    }
}
