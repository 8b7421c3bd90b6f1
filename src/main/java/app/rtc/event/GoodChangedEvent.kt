package app.rtc.event

/**
 * 商品已保存、上架或下架，商品服务管理页收到后刷新列表
 */
class GoodChangedEvent
