package com.dorrador.bigbang.ocr.file.ui.fragment
