/*
 * Concrete choosable item holding a name, a fixed id and a selection flag that the parent's
 * abstract methods read and flip.
 */
package com.mz.djt.bean;

public class ChooseBean extends ChooseEntity {
    private  boolean ischoose;
    private  String  typeName;
    /**
     * Set only by the constructor; there is no setter, so the id stays fixed for the object's
     * life.
     */
    private  int id;

    public ChooseBean(boolean ischoose, String typeName,int id) {
        this.ischoose = ischoose;
        this.typeName = typeName;
        this.id=id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean isChoose() {
        return ischoose;
    }
    @Override
    public String getTypename() {
        return typeName;
    }
    @Override
    public void setChoose(boolean b) {
        ischoose=b;
    }
}
