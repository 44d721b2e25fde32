// Lets the article's images fit the screen: sizes fixed by the editor are dropped, the stylesheet scales them.
document.addEventListener("DOMContentLoaded", function () {
    var imgs = document.getElementsByTagName("img");
    for (var i = 0; i < imgs.length; i++) {
        imgs[i].removeAttribute("width");
        imgs[i].removeAttribute("height");
        imgs[i].style.width = "";
        imgs[i].style.height = "";
    }
});
