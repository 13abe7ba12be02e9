package battle;

import com.privofen.android.webservice.task.ishow.entity.LiveBattleEntity;

/**
 * Fields are set once in the constructor and only read through getters afterwards.
 */
public class PkBattleEvent {
    private String label;
    private LiveBattleEntity battle;
    private boolean active;

    public String getDescription() {
        return description;
    }

    private String description;

    public LiveBattleEntity getBattle() {
        return battle;
    }

    public boolean isActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Values are stored as given; null label, battle or description is not rejected.
     */
    public PkBattleEvent(String label, LiveBattleEntity battle, boolean active,String description) {
        this.label = label;
        this.battle = battle;
        this.active = active;
        this.description = description;
    }
}
