/*
 * Declares the account remote calls: phone registration, login by password or third-party
 * provider, logout, SMS codes, profile update, invitation codes, adding a baby, contact upload,
 * account bindings and friend lists. Most calls return a BaseResponse wrapper; thirdpartyLogin
 * alone returns a bare PersonInfoItem. The three binding calls split /api/bindings between posting
 * a binding, reading them with GET and cancelling one by provider.
 */
package com.lannera.api.facade;

import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.request.LoginRequest;
import com.lannera.api.request.PersonInfoReq;
import com.lannera.api.request.PhoneContact;
import com.lannera.api.request.RegistRequest;
import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.request.ThirdpartyLoginRequest;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.Binding;
import com.lannera.api.vo.CodeAccept;
import com.lannera.api.vo.MobileFriendsVO;
import com.lannera.api.vo.ParentItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.ThirdAccount;
import com.lannera.api.vo.WeiboFriendsVO;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface UserFacade {
    @OperationType(value = "/api/register")
    BaseResponse<PersonInfoItem> registe(final RegistRequest regist); //! 通过手机注册

    @OperationType(value = "/api/register/socialprovider")
    BaseResponse<PersonInfoItem> thirdlogin(ThirdAccount reg); //! 微信、微博登陆

    /**
     * provider fills the /login/%s slot, and the login request is the second argument.
     */
    @OperationType(value = "/login/%s", hasRestfulParams = true)
    PersonInfoItem thirdpartyLogin(final String provider, final ThirdpartyLoginRequest login);//! 第三方登陆

    /**
     * The phone number is placed directly in the path segment.
     */
    @OperationType(value = "/api/sms/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<String> getValidSms(final String phonenum); //! 获取短信值

    @OperationType(value = "/logout")
    BaseResponse<PersonInfoItem> logout(); //! 登出

    @OperationType(value = "/api/parents", reqType = RequestType.PUT)
    BaseResponse<ParentItem> updatePerson(final PersonInfoReq person); //! 更改头像、用户名

    /**
     * The code fills the path slot, and POST is set explicitly, unlike most calls here, which
     * leave reqType unset.
     */
    @OperationType(value = "/api/code/%s/accept", reqType = RequestType.POST, hasRestfulParams = true)
    BaseResponse<CodeAccept> invitationCode(String code); //! 接收关联码

    @OperationType(value = "/api/babies")
    BaseResponse<BabyBasicItem> addBaby(AddBabyRequest baby); //! 添加宝贝

    /**
     * Sends the whole List of PhoneContact in one call.
     */
    @OperationType("/api/mobileContacts")
    BaseResponse<String> postContact(final List<PhoneContact> contact); //! 上传通讯录

    @OperationType("/api/bindings")
    BaseResponse<String> bindings(ThirdPartyUserReq binding); //! 三方账号绑定

    @OperationType(value = "/api/bindings", reqType = RequestType.GET)
    BaseResponse<List<Binding>> getBindings();  //! 获取三方绑定

    @OperationType(value = "/api/bindings/%s/cancel", hasRestfulParams = true)
    BaseResponse<String> unbinding(String provider); //! 解除绑定

    @OperationType("/login")
    BaseResponse<PersonInfoItem> login(LoginRequest login);  //! 登陆

    @OperationType(value = "/api/recommend", reqType = RequestType.GET)
    BaseResponse<List<PersonInfoItem>> queryRecommendUser(); //! 推荐用户

    /**
     * Weibo and mobile friends come back as single view objects rather than as lists.
     */
    @OperationType(value = "/api/weibo/friends", reqType = RequestType.GET)
    BaseResponse<WeiboFriendsVO> queryWeiboFriends();

    @OperationType(value = "/api/mobile/friends", reqType = RequestType.GET)
    BaseResponse<MobileFriendsVO> queryMobileFriends();

}
