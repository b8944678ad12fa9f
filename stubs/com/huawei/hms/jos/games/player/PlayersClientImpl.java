// Stand-in for HUAWEI's players client: the player of the signed-in account and its events.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayersClientImpl implements PlayersClient {
    /** Each submitted event as "TYPE transactionId". */
    public static final List<String> events = new ArrayList<>();
    /** The extra info a test set; none by default. */
    public static PlayerExtraInfo extraInfo;
    /** The trial process the game set, so that a test can call it. */
    public static GameTrialProcess trialProcess;

    private final AuthHuaweiId account;

    public PlayersClientImpl(AuthHuaweiId account) {
        this.account = account;
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return Task.failure(new ApiException(new Status(2002)));
        }
        return Task.success(new Player(account.getOpenId(), account.getDisplayName()));
    }

    @Override
    public void setGameTrialProcess(GameTrialProcess process) {
        trialProcess = process;
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        String transactionId = "GAMEBEGIN".equals(eventType) ? UUID.randomUUID().toString() : eventId;
        events.add(eventType + " " + transactionId);
        return Task.success("{\"transactionId\":\"" + transactionId + "\"}");
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        return Task.success(extraInfo);
    }
}
