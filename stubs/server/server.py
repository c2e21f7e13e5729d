#!/usr/bin/env python3
# Stands in for the app's PHP back end (kh_api/get.php?do=... and kh_api/post.php?do=..., see
# src/main/java/ir/lanmerel/khrc/api/ApiInterface.java), which can't be had. Standard library only.
# It serves on 127.0.0.1, keeps its state in memory while it runs (seeded from seed.json beside it),
# prints each SMS code it would send, and never grants premium: billing and special codes stay in
# force. Usage: python3 stubs/server/server.py [--port N]   (default 8080, 0 picks a free port)

import argparse
import copy
import json
import os
import random
import re
import shutil
import signal
import sys
import tempfile
import threading
import time
import uuid
import wave
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
MAX_BODY = 8 * 1024 * 1024  # biggest request body read
MAX_UPLOADS = 200  # images kept from send_chat
PAGE_SIZE = 10  # posts per page of get-posts

LOCK = threading.Lock()
STATE = {}
UPLOAD_DIR = ""
WAV = b""


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def load_state():
    with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
        seed = json.load(f)
    s = copy.deepcopy(seed)
    s["users"] = {u["id"]: u for u in seed["users"]}
    s["codes"] = {}  # phone -> last code sent
    s["reads"] = {}  # user id -> set of post ids
    s["usage"] = {}  # user id -> [{data, date}]
    s["results"] = []  # quiz results
    s["uploads"] = 0
    s["next_id"] = 1000
    return s


def new_id():
    STATE["next_id"] += 1
    return str(STATE["next_id"])


def full_name(u):
    name = (u.get("first_name", "") + " " + u.get("last_name", "")).strip()
    return name or u["phone"]


def post_by_id(pid):
    return next((p for p in STATE["posts"] if p["id"] == pid), None)


def user_by_phone(phone):
    phone = (phone or "").strip()
    for u in STATE["users"].values():
        if u["phone"] == phone:
            return u
    return None


def is_staff(u):
    return u is not None and "subscriber" not in u["role"]


def course_title(cat_id):
    for c in STATE["courses"]:
        if c["id"] == str(cat_id):
            return c["title"]
    return ""


def post_json(p, base):
    # the PostItem fields that Gson reads (models/PostItem.java)
    return {
        "id": p["id"], "title": p["title"], "image": p.get("image", "").replace("{base}", base),
        "category": course_title(p["catId"]), "excerpt": p.get("excerpt", ""), "content": p["content"],
        "catId": int(p["catId"]), "date": p["date"], "comment_status": "open",
        "comment_count": len([c for c in STATE["comments"] if c["post_id"] == p["id"] and c["parent"] == "0"]),
        "link": base + "kh_api/get.php?do=get-post-details&post_id=" + p["id"], "order": p["order"],
        "audioLink": p.get("audioLink", "").replace("{base}", base), "audioTime": p.get("audioTime", ""),
        "is_premium": bool(p["is_premium"]),
    }


def course_json(c):
    # the CourseItem fields that Gson reads (models/CourseItem.java)
    return {"id": c["id"], "title": c["title"], "description": c["desc"], "image": c["image"], "order": c["order"],
            "count": len([p for p in STATE["posts"] if str(p["catId"]) == c["id"]]), "is_open": c["is_open"]}


def comment_json(c):
    # one question with its replies (models/CommentsAndReplies)
    post = post_by_id(c["post_id"])
    replies = [r for r in STATE["comments"] if r["parent"] == c["id"]]
    return {
        "id": c["id"], "post_id": c["post_id"], "post_title": post["title"] if post else "",
        "user_id": c["user_id"], "author_name": c["author_name"], "content": c["content"], "date": c["date"],
        "parent": c["parent"], "reply_count": len(replies),
        "replies": [{"id": r["id"], "post_id": r["post_id"], "user_id": r["user_id"], "author_name": r["author_name"],
                     "content": r["content"], "date": r["date"], "parent": r["parent"]} for r in replies],
    }


def chat_json(m, viewer, base):
    # a ChatItem as Gson reads it; messageSender 2 (ME) for the viewer's own messages, 1 otherwise
    author = STATE["users"].get(m["author"])
    att = m.get("attachment", "")
    return {"id": m["id"], "author": full_name(author) if author else m["author"], "date": m["date"],
            "message": m.get("message", ""), "status": "sent", "messageSender": 2 if m["author"] == viewer else 1,
            "attachment": base + att if att else ""}


def ok(**kw):
    d = {"status": True}
    d.update(kw)
    return d


def fail(message, **kw):
    d = {"status": False, "message": message}
    d.update(kw)
    return d


def send_code(phone):
    code = "%05d" % random.randint(0, 99999)
    STATE["codes"][phone] = code
    print("SMS to %s: code %s" % (phone, code), flush=True)


# ---- endpoints: each takes (fields, base) and returns the object to send as JSON ----

def ep_login(f, base):
    phone = f.get("username", "").strip()
    if not phone.startswith("09"):
        return fail("فرمت شماره تلفن صحیح نیست!")
    if user_by_phone(phone) is None:
        return ok(exists=False, message="این شماره در سامانه ثبت نشده است.")
    send_code(phone)
    return ok(exists=True, message="کد فعالسازی به شماره %s ارسال شد." % phone)


def ep_activation_code(f, base):
    phone = f.get("phone", "").strip()
    if user_by_phone(phone) is None:
        return fail("این شماره در سامانه ثبت نشده است.")
    send_code(phone)
    return ok(message="کد فعالسازی ارسال شد.")


def ep_check_code(f, base):
    phone = f.get("phone", "").strip()
    u = user_by_phone(phone)
    code = STATE["codes"].get(phone)
    if u is None or code is None or f.get("code", "").strip() != code:
        return fail("کد فعال سازی اشتباه است!")
    del STATE["codes"][phone]
    u["fcm_token"] = f.get("fcmToken", "")
    # the app reads the welcome message inside "data" (SMSVerificationActivity.saveValues)
    return ok(data={"user_id": u["id"], "username": full_name(u), "role": u["role"], "message": "خوش آمدید!"})


def ep_change_password(f, base):
    key = f.get("phone", "").strip()
    u = STATE["users"].get(key) or user_by_phone(key)
    if u is None or not f.get("password", "").strip():
        return fail("کاربر یافت نشد.")
    u["password"] = f["password"].strip()
    return ok(message="کلمه ی عبور جدید ثبت شد.")


def ep_index(f, base):
    u = STATE["users"].get(f.get("user_id", ""))
    try:
        version = int(f.get("version", "1"))
    except ValueError:
        version = 1
    current = STATE["posts_version"]
    settings = {"app_version": 3, "download_link": base, "is_active": bool(u and u["is_active"]),
                "role": u["role"] if u else "subscriber", "is_premium": False}
    return ok(settings=settings, category=[course_json(c) for c in STATE["courses"]],
              posts={"status": version != current, "file": base + "kh_api/files/posts.json", "version": current})


def ep_categories(f, base):
    return [course_json(c) for c in STATE["courses"]]


def ep_posts(f, base):
    posts = sorted(STATE["posts"], key=lambda p: p["date"], reverse=True)
    if f.get("cat_id"):
        posts = [p for p in posts if str(p["catId"]) == f["cat_id"]]
    if f.get("featured") == "true":
        posts = [p for p in posts if not p["is_premium"]]
    if f.get("token"):
        posts = [p for p in posts if f["token"] in p["title"] or f["token"] in p["content"]]
    try:
        page = max(1, int(f.get("page", "1")))
    except ValueError:
        page = 1
    return [post_json(p, base) for p in posts[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]]


def ep_post_details(f, base):
    pid = f.get("post_id", "")
    page = STATE["pages"].get(pid)
    if page is not None:
        return ok(id=pid, title=page["title"], content=page["content"], image="", category="", catId=0,
                  date="", is_premium=False, audioLink="", audioTime="")
    post = post_by_id(pid)
    if post is None:
        return fail("مطلب مورد نظر یافت نشد.")
    d = ok()
    d.update(post_json(post, base))
    return d


def ep_comments(f, base):
    items = [comment_json(c) for c in STATE["comments"] if c["post_id"] == f.get("post_id") and c["parent"] == "0"]
    try:
        count = int(f.get("count", "0"))
    except ValueError:
        count = 0
    return items[-count:] if count > 0 else items


def ep_my_comments(f, base):
    return [comment_json(c) for c in STATE["comments"] if c["user_id"] == f.get("user_id") and c["parent"] == "0"]


def ep_send_comment(f, base):
    u = STATE["users"].get(f.get("user_id", ""))
    content = f.get("content", "").strip()
    pid = f.get("post_id", "")
    parent = f.get("comment_parent", "0").strip() or "0"
    if u is None:
        return fail("کاربر یافت نشد.")
    if not content:
        return fail("متن سوال خود را وارد کنید.")
    if post_by_id(pid) is None:
        return fail("مطلب مورد نظر یافت نشد.")
    if parent != "0" and not any(c["id"] == parent for c in STATE["comments"]):
        return fail("سوال مورد نظر یافت نشد.")
    c = {"id": new_id(), "post_id": pid, "user_id": u["id"], "author_name": f.get("author_name") or full_name(u),
         "parent": parent, "date": now(), "content": content}
    STATE["comments"].append(c)
    return ok(message="سوال شما ثبت شد و پس از بررسی پاسخ داده می شود.", data=comment_json(c))


def ep_set_read(f, base):
    uid, pid = f.get("user_id", ""), f.get("post_id", "")
    if uid not in STATE["users"]:
        return fail("کاربر یافت نشد.")
    STATE["reads"].setdefault(uid, set()).add(pid)
    return ok(message="مطلب به عنوان خوانده شده ثبت شد.")


def ep_quiz(f, base):
    quiz = STATE["quizzes"].get(f.get("cat_id", ""))
    if quiz is None:
        return fail("آزمونی برای این سرفصل وجود ندارد.")
    return ok(title=quiz["title"], desc=quiz["desc"], count=len(quiz["questions"]), question=quiz["questions"])


def ep_send_results(f, base):
    uid = f.get("user_id", "")
    if uid not in STATE["users"]:
        return fail("کاربر یافت نشد.")
    quiz = STATE["quizzes"].get(f.get("cat_id", ""), {"questions": []})
    STATE["results"].append({"user_id": uid, "cat_id": f.get("cat_id", ""), "points": f.get("points", "0"),
                             "type": f.get("type", "0"), "results": f.get("results", ""), "date": now()})
    return ok(message="نتیجه ی آزمون شما ثبت شد. امتیاز شما: %s از %d" % (f.get("points", "0"), len(quiz["questions"])))


def ep_user_info(f, base):
    u = STATE["users"].get(f.get("user_id", ""))
    if u is None:
        return fail("کاربر یافت نشد.")
    return ok(first_name=u["first_name"], last_name=u["last_name"], birth_date=u["birth_date"],
              national_id=u["national_id"], phone=u["phone"])


def ep_save_user_info(f, base):
    u = STATE["users"].get(f.get("user_id", ""))
    if u is None:
        return fail("کاربر یافت نشد.")
    vals = [f.get(k, "").strip() for k in ("f_name", "l_name", "birth_date", "n_id")]
    if not all(vals):
        return fail("لطفا همه ی اطلاعات را وارد کنید.")
    u["first_name"], u["last_name"], u["birth_date"], u["national_id"] = vals
    return ok(message="اطلاعات شما با موفقیت ثبت شد.")


def ep_view_user(f, base):
    if not is_staff(STATE["users"].get(f.get("current_user_id", ""))):
        return fail("شما به این بخش دسترسی ندارید.")
    u = STATE["users"].get(f.get("user_id", ""))
    if u is None:
        return fail("کاربر یافت نشد.")
    reads = STATE["reads"].get(u["id"], set())
    courses = []
    for c in sorted(STATE["courses"], key=lambda c: c["order"]):
        ids = [p["id"] for p in STATE["posts"] if str(p["catId"]) == c["id"]]
        done = len([i for i in ids if i in reads])
        if done:
            courses.append({"key": c["title"], "value": "%d از %d مطلب خوانده شده" % (done, len(ids))})
    for r in STATE["results"]:
        if r["user_id"] == u["id"]:
            kind = "پیش آزمون" if r["type"] == "0" else "پس آزمون"
            courses.append({"key": "%s %s" % (kind, course_title(r["cat_id"])), "value": "امتیاز %s" % r["points"]})
    questions = []
    for c in STATE["comments"]:
        if c["user_id"] == u["id"] and c["parent"] == "0":
            post = post_by_id(c["post_id"])
            questions.append({"key": post["title"] if post else c["post_id"], "value": c["content"]})
    return ok(username=full_name(u), phone=u["phone"], nid=u["national_id"], birth_date=u["birth_date"],
              is_active=u["is_active"], courses=courses, questions=questions)


def ep_users_list(f, base):
    me = STATE["users"].get(f.get("user_id", ""))
    if not is_staff(me):
        return fail("شما به این بخش دسترسی ندارید.")
    users = [u for u in STATE["users"].values() if u.get("added_by") == me["id"]]
    return ok(data=[{"id": u["id"], "username": full_name(u), "phone": u["phone"], "status": 0 if u["is_active"] else 1}
                    for u in users])


def ep_activate_user(f, base):
    if not is_staff(STATE["users"].get(f.get("current_user_id", ""))):
        return fail("شما به این بخش دسترسی ندارید.")
    u = STATE["users"].get(f.get("user_id", ""))
    if u is None:
        return fail("کاربر یافت نشد.")
    u["is_active"] = f.get("status", "").strip().lower() == "true"
    return ok(is_active=u["is_active"], message="کاربر فعال شد." if u["is_active"] else "کاربر غیر فعال شد.")


def ep_add_user(f, base):
    me = STATE["users"].get(f.get("current_user_id", ""))
    if not is_staff(me):
        return fail("شما به این بخش دسترسی ندارید.")
    phone = f.get("phone", "").strip()
    if not re.fullmatch(r"09\d{9}", phone):
        return fail("فرمت شماره تلفن صحیح نیست!")
    if user_by_phone(phone) is not None:
        return fail("این شماره تلفن قبلا ثبت شده است.")
    if not f.get("fName", "").strip() or not f.get("lName", "").strip():
        return fail("نام و نام خانوادگی کاربر را وارد کنید.")
    u = {"id": new_id(), "phone": phone, "role": "subscriber", "first_name": f["fName"].strip(),
         "last_name": f["lName"].strip(), "birth_date": f.get("birthDate", "").strip(),
         "national_id": f.get("nid", "").strip(), "is_active": True, "added_by": me["id"]}
    STATE["users"][u["id"]] = u
    # the new patient gets a conversation with the staff member who added them
    STATE["conversations"].append({"id": new_id(), "users": [me["id"], u["id"]], "date": now(), "messages": []})
    return ok(message="کاربر با موفقیت افزوده شد.", user_id=u["id"])


def ep_usage_time(f, base):
    uid = f.get("user_id", "")
    if uid not in STATE["users"]:
        return fail("کاربر یافت نشد.")
    STATE["usage"].setdefault(uid, []).append({"data": f.get("data", ""), "date": now()})
    return ok()


def conversation_of(uid, conv_id):
    for c in STATE["conversations"]:
        if c["id"] == conv_id and uid in c["users"]:
            return c
    return None


def ep_conversations(f, base):
    uid = f.get("user_id", "")
    if uid not in STATE["users"]:
        return fail("کاربر یافت نشد.")
    items = []
    for c in STATE["conversations"]:
        if uid not in c["users"]:
            continue
        other = STATE["users"].get(next((x for x in c["users"] if x != uid), uid))
        last = c["messages"][-1] if c["messages"] else None
        msg = (last.get("message") or ("تصویر" if last.get("attachment") else "")) if last else ""
        # the ConversationItem fields that Gson reads (models/ConversationItem.java)
        items.append({"id": c["id"], "user_id": other["id"], "username": full_name(other), "message": msg,
                      "date": last["date"] if last else c.get("date", now())})
    items.sort(key=lambda i: i["date"], reverse=True)
    return ok(data=items)


def ep_chats(f, base):
    uid = f.get("user_id", "")
    c = conversation_of(uid, f.get("conv_id", ""))
    if c is None:
        return fail("گفتگو یافت نشد.")
    return ok(data=[chat_json(m, uid, base) for m in c["messages"]])


def ep_send_chat(f, base):
    uid = f.get("user_id", "")
    c = conversation_of(uid, f.get("conv_id", ""))
    if c is None:
        return fail("گفتگو یافت نشد.")
    text = f.get("message", "").strip()
    image = f.get("image")  # (filename, bytes) when the image part came
    if not text and not image:
        return fail("پیام خود را وارد کنید!")
    attachment = ""
    if image:
        if STATE["uploads"] >= MAX_UPLOADS:
            return fail("امکان ارسال تصویر بیشتر وجود ندارد.")
        ext = os.path.splitext(image[0])[1].lower()
        if not re.fullmatch(r"\.[a-z0-9]{1,5}", ext):
            ext = ".jpg"
        name = uuid.uuid4().hex + ext
        with open(os.path.join(UPLOAD_DIR, name), "wb") as out:
            out.write(image[1])
        STATE["uploads"] += 1
        attachment = "uploads/" + name
    m = {"id": new_id(), "author": uid, "date": now(), "message": text, "attachment": attachment}
    c["messages"].append(m)
    return ok(message="پیام ارسال شد.", data=chat_json(m, uid, base))


def ep_check_payment(f, base):
    u = STATE["users"].get(f.get("user_id", ""))
    if u is None:
        return fail("کاربر یافت نشد.")
    return ok(is_premium=False, full_name=full_name(u), price=STATE["price"], message="اشتراک فعالی ندارید.")


def ep_new_subscription(f, base):
    if f.get("user_id", "") not in STATE["users"]:
        return fail("کاربر یافت نشد.")
    return ok(message="در حال انتقال به درگاه پرداخت...", link=base + "pay?user_id=" + f["user_id"])


def ep_submit_validation(f, base):
    return fail("کد وارد شده معتبر نیست.")


ENDPOINTS = {
    ("post", "login_or_register"): ep_login,
    ("get", "get-categories"): ep_categories,
    ("get", "get-comments"): ep_comments,
    ("get", "get-posts"): ep_posts,
    ("get", "get-post-details"): ep_post_details,
    ("get", "get-index-page"): ep_index,
    ("post", "send-comment"): ep_send_comment,
    ("post", "set-read"): ep_set_read,
    ("post", "GetActivationCode"): ep_activation_code,
    ("post", "Forget"): ep_activation_code,
    ("post", "CheckValidationCode"): ep_check_code,
    ("get", "get-quiz"): ep_quiz,
    ("post", "add_new_subscription"): ep_new_subscription,
    ("post", "save-user-info"): ep_save_user_info,
    ("post", "get-user-info"): ep_user_info,
    ("post", "get-view-user-info"): ep_view_user,
    ("post", "get-users-list"): ep_users_list,
    ("post", "activate-user"): ep_activate_user,
    ("post", "add-user"): ep_add_user,
    ("post", "SendUsageTime"): ep_usage_time,
    ("post", "ChangePassword"): ep_change_password,
    ("post", "send-results"): ep_send_results,
    ("post", "submit_validation"): ep_submit_validation,
    ("post", "get_chats"): ep_chats,
    ("post", "get-conversations"): ep_conversations,
    ("post", "check_payment"): ep_check_payment,
    ("get", "get-my-comments"): ep_my_comments,
    ("post", "send_chat"): ep_send_chat,
}

PAY_PAGE = ("<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>پرداخت</title></head>"
            "<body><h1>پرداخت در دسترس نیست</h1><p>درگاه پرداخت در این نسخه در دسترس نیست و اشتراکی خریداری نمی شود."
            " برای بازگشت به اپلیکیشن، این صفحه را ببندید.</p></body></html>")
HOME_PAGE = ("<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>kh_api</title></head>"
             "<body><p>سرور جایگزین اپلیکیشن (kh_api).</p></body></html>")


def parse_multipart(ctype, body):
    # fields -> str, a part with a filename -> (filename, bytes)
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    if not m:
        return {}
    fields = {}
    for part in body.split(b"--" + m.group(1).encode("latin-1"))[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.lstrip(b"\r\n").partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'name="([^"]*)"', head)
        if not name:
            continue
        filename = re.search(r'filename="([^"]*)"', head)
        if filename:
            fields[name.group(1)] = (filename.group(1), data)
        else:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields


class Handler(BaseHTTPRequestHandler):
    server_version = "kh-api-stub"
    timeout = 30

    def base(self):
        # every URL handed out points back at this server
        return "http://127.0.0.1:%d/" % self.server.server_address[1]

    def reply(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def reply_json(self, obj, code=200, ascii_only=False):
        self.reply(code, json.dumps(obj, ensure_ascii=ascii_only).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        self.handle_any(b"")

    do_HEAD = do_GET

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        if length > MAX_BODY:
            self.reply_json(fail("حجم درخواست بیش از حد مجاز است."), 413)
            self.close_connection = True
            return
        self.handle_any(self.rfile.read(length))

    def handle_any(self, body):
        url = urlsplit(self.path)
        path = url.path.lstrip("/")
        base = self.base()
        if path in ("", "pay"):
            self.reply(200, (PAY_PAGE if path == "pay" else HOME_PAGE).encode("utf-8"), "text/html; charset=utf-8")
            return
        if path == "kh_api/files/posts.json":
            # the posts file parsed into the app's "cache" table; ASCII escapes survive any charset
            with LOCK:
                posts = [post_json(p, base) for p in sorted(STATE["posts"], key=lambda p: p["order"])]
            self.reply_json(posts, ascii_only=True)
            return
        if path == "media/breathing.wav":
            self.reply(200, WAV, "audio/wav")
            return
        if path.startswith("uploads/"):
            name = path[len("uploads/"):]
            full = os.path.join(UPLOAD_DIR, name)
            if re.fullmatch(r"[0-9a-f]{32}\.[a-z0-9]{1,5}", name) and os.path.isfile(full):
                with open(full, "rb") as f:
                    data = f.read()
                ext = name.rsplit(".", 1)[1]
                ctype = {"png": "image/png", "gif": "image/gif", "webp": "image/webp"}.get(ext, "image/jpeg")
                self.reply(200, data, ctype)
            else:
                self.reply_json(fail("فایل یافت نشد."), 404)
            return
        m = re.fullmatch(r"kh_api/(get|post)\.php", path)
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        handler = ENDPOINTS.get((m.group(1), query.get("do", ""))) if m else None
        if handler is None:
            self.reply_json(fail("درخواست نامعتبر است."), 404)
            return
        fields = dict(query)
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/form-data"):
            fields.update(parse_multipart(ctype, body))
        elif body:
            fields.update({k: v[-1] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()})
        with LOCK:
            result = handler(fields, base)
        self.reply_json(result)


def make_wav():
    # one second of silence: the audio file of the seeded post with an audio link
    path = os.path.join(UPLOAD_DIR, "breathing.wav")
    with wave.open(path, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b"\0\0" * 8000)
    with open(path, "rb") as f:
        return f.read()


def main():
    global STATE, UPLOAD_DIR, WAV
    ap = argparse.ArgumentParser(description="Stand-in for the app's kh_api back end, on 127.0.0.1.")
    ap.add_argument("--port", type=int, default=8080, help="port to listen on (0 picks a free one)")
    args = ap.parse_args()
    STATE = load_state()
    UPLOAD_DIR = tempfile.mkdtemp(prefix="kh-api-stub-")
    signal.signal(signal.SIGTERM, lambda *a: sys.exit(0))
    try:
        WAV = make_wav()
        httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
        httpd.daemon_threads = True
        print("listening on http://127.0.0.1:%d/" % httpd.server_address[1], flush=True)
        try:
            httpd.serve_forever()
        except KeyboardInterrupt:
            pass
        finally:
            httpd.server_close()
    finally:
        shutil.rmtree(UPLOAD_DIR, ignore_errors=True)


if __name__ == "__main__":
    sys.exit(main())
