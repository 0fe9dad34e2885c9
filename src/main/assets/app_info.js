(function (fill) {
    if (window.DuanZiObject) {
        fill("app", DuanZiObject.getAppName());
        fill("company", DuanZiObject.getCompanyName());
        fill("qq", DuanZiObject.getKefuQQ());
    }
})(function (cls, text) {
    var nodes = document.getElementsByClassName(cls);
    for (var i = 0; i < nodes.length; i++) nodes[i].textContent = text;
});
