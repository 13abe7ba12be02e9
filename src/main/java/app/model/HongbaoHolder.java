package app.model;

import com.privofen.android.webservice.task.ishow.entity.HongbaoEntity;

/**
 * A mutable box for one HongbaoEntity.
 */
public class HongbaoHolder {

    public HongbaoEntity hongbao;

    public HongbaoHolder(HongbaoEntity hongbao) {
        this.hongbao = hongbao;
    }
}
