/*
 * Runs the invite-friends red-packet activity, covering detail polling, starting an activity and
 * opening a packet. It also runs a WeChat binding chain: getWxToken produces a token, getWxInfo
 * turns that token into user info, and bindWx needs both. So the chain must run in that order,
 * with each result passed back in by the view. Two server error codes are caught in onCode and
 * sent to dedicated view callbacks instead of the base handling.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

public class InvitationFriendsPresenter extends BasePresenter<InvitationFriendsView> {
    /**
     * 奖池已经发完 (拆红包时服务端返回的 errorCode)
     */
    public static final int CODE_JACKPOT_COMPLETED = 4001;
    /**
     * 用户还没有绑定微信 (开启助力时服务端返回的 errorCode)
     */
    public static final int CODE_WX_NOT_BOUND = 4002;

    public InvitationFriendsPresenter(InvitationFriendsView baseView) {
        super(baseView);
    }

    /**
     * 红包活动详情 (页面每 30 秒轮询一次)
     */
    public void getRedPackageDetails(String activityId) {
        addDisposable(apiServer.getRedPackageActivityDetail(activityId),
                new BaseObserver<BaseModel<RedPackageDetailsEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<RedPackageDetailsEntity> model) {
                        // A response with null data is dropped without any callback; there is no
                        // error override, so a failed poll leaves the current view as it is.
                        if (model.getData() != null) {
                            baseView.onDetailsLoaded(model.getData());
                        }
                    }
                });
    }

    /**
     * 开启助力
     */
    public void createRedPackage() {
        addDisposable(apiServer.createRedPackageActivity(""),
                new BaseObserver<BaseModel<RedPackageDetailsEntity>>(baseView, true) {
                    @Override
                    public void onCode(String reason, int code) {
                        // This code goes only to onWxNotBound and skips the base handling; every
                        // other code falls through to super.
                        if (code == CODE_WX_NOT_BOUND) {
                            baseView.onWxNotBound();
                            return;
                        }
                        super.onCode(reason, code);
                    }

                    @Override
                    public void onSuccess(BaseModel<RedPackageDetailsEntity> model) {
                        if (model.getData() != null) {
                            baseView.onCreateSuccess(model.getData());
                        }
                    }
                });
    }

    /**
     * 拆红包, 成功时 data 为金额
     */
    public void openRedEnvelope() {
        addDisposable(apiServer.breakRedPackage(""),
                new BaseObserver<BaseModel<Object>>(baseView, false) {
                    @Override
                    public void onCode(String reason, int code) {
                        // The jackpot code goes only to onJackpotCompleted. Every other code, and
                        // every exception in onError below, first calls stopOpenAnimation so the
                        // opening animation ends on failure.
                        if (code == CODE_JACKPOT_COMPLETED) {
                            baseView.onJackpotCompleted();
                            return;
                        }
                        baseView.stopOpenAnimation();
                        super.onCode(reason, code);
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        // The amount is turned into text with String.valueOf, so a data value of
                        // 1.5 arrives as "1.5"; null data arrives as "0".
                        baseView.onRedEnvelopeOpened(model.getData() == null ? "0" : String.valueOf(model.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseView.stopOpenAnimation();
                        super.onError(e);
                    }
                });
    }

    public void getWxToken(String code) {
        addDisposable(WxOAuth.token(apiServer, code), new BaseObserver<WxTokenEntity>(baseView, true) {
            @Override
            public void onSuccess(WxTokenEntity entity) {
                baseView.onWxTokenLoaded(entity);
            }
        });
    }

    public void getWxInfo(final WxTokenEntity tokenEntity) {
        // tokenEntity is captured so that onWxInfoLoaded can pass it on with the info, giving
        // bindWx both values it needs.
        addDisposable(WxOAuth.userInfo(apiServer, tokenEntity), new BaseObserver<WxInfoEntity>(baseView, true) {
            @Override
            public void onSuccess(WxInfoEntity entity) {
                baseView.onWxInfoLoaded(entity, tokenEntity);
            }
        });
    }

    /**
     * 给当前账号绑定微信, 返回的用户信息 (含 token) 覆盖本地用户
     */
    public void bindWx(final WxInfoEntity infoEntity, WxTokenEntity tokenEntity) {
        addDisposable(WxOAuth.bind(apiServer, infoEntity, tokenEntity), new BaseObserver<BaseModel<UserTable>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<UserTable> model) {
                // The returned user replaces the saved local user only when it is non-null.
                // onBindWxSuccess is called in either case and may receive a null user, along with
                // the unionid from the WeChat info.
                if (model.getData() != null) {
                    UserSession.getInstance().saveUser(model.getData());
                }
                baseView.onBindWxSuccess(model.getData(), infoEntity.getUnionid());
            }
        });
    }
}
