/*
 * Groups a company's detail with its car-source list and car-demand list for the company home
 * page. All three getters return the fields as stored, so a missing part comes back null and not
 * as an empty list or default.
 */
package com.belvoro.cssj.personal.model;

import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.model.SeekCarItem;

import java.util.List;

/**
 * 描述：公司主页实体类.
 */
public class BaseCompany {

    private CompanyDetail dealer;

    private List<CarSourceDetail> carSources;

    private List<SeekCarItem> carDemands;

    public CompanyDetail getDealer() {
        return dealer;
    }

    public void setDealer(CompanyDetail dealer) {
        this.dealer = dealer;
    }

    public List<CarSourceDetail> getCarSources() {
        return carSources;
    }

    public void setCarSources(List<CarSourceDetail> carSources) {
        this.carSources = carSources;
    }

    public List<SeekCarItem> getCarDemands() {
        return carDemands;
    }

    public void setCarDemands(List<SeekCarItem> carDemands) {
        this.carDemands = carDemands;
    }
}
