package com.dorrador.bigbang.ocr.file.bean

//进入翻页预览
class OpenSlideViewEvent
