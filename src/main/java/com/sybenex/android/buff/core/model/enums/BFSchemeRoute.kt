package com.sybenex.android.buff.core.model.enums

/**
 * Route keys for scheme links. Entries after NOTIFICATION are grouped by the More and My pages
 * they open under.
 */
enum class BFSchemeRoute {

    SERIES,
    EPISODE_SCHEME,
    EPISODE_URL,
    SEARCH,
    SEARCH_RESULT,
    EVENTS,
    EVENT_DETAIL,
    TAG_SERIES,
    TAG_SERIES_ALL,
    SERIES_ALL,
    SETTING,
    MY,
    MORE,
    HOME,
    NOTIFICATION,

    // 더보기 하위 Activity
    ABOUT,
    BUSINESS,
    CHARGE,
    CONTACT,
    CONTESTS,
    POLICY_EVENT,
    POLICY_SERVICE,

    // 마이페이지 하위 Activity
    FREE_CHARGE,
    CHARGE_GIVE,
    CHARGE_USED,
    TICKET_AVAILABLE,
    TICKET_USED,
    TICKET,
    SUPER_TICKET,
    PINS,
    READS,
    NOTICE, // 마이페이지 하위 notice
    NOTICE_SERVICE, // 마이페이지 서비스공지 전체목록
    NOTICE_SERIES, // 마이페이지 작품공지 전체목록
    NOTICE_SERVICE_DETAIL, // 마이페이지 서비스공지 공지사항 보여질 페이지
    NOTICE_SERIES_DETAIL, // 마이페이지 작품공지 공지사항 보여질 페이지
    NOTICE_DETAIL, // 마이페이지 작품공지 서비스공지 & 작품 공지 구분안되어있어 정보 확인후 하위로 넘김
    HELP,
    TAG_UPDATE,
    TAG_RANKING

}
