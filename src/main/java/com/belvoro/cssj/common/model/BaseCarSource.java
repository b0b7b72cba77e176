/*
 * Bundles one car source detail, a list of contacts and a list of further car source details. All
 * three are independent, nullable fields, returned by reference.
 */
package com.belvoro.cssj.common.model;

import java.util.List;

public class BaseCarSource {

    private CarSourceDetail view;
    private List<CarSourceContacts> phones;
    private List<CarSourceDetail> carSources;


    public CarSourceDetail getView() {
        return view;
    }

    public void setView(CarSourceDetail view) {
        this.view = view;
    }

    public List<CarSourceContacts> getPhones() {
        return phones;
    }

    public void setPhones(List<CarSourceContacts> phones) {
        this.phones = phones;
    }

    public List<CarSourceDetail> getCarSources() {
        return carSources;
    }

    public void setCarSources(List<CarSourceDetail> carSources) {
        this.carSources = carSources;
    }
}
