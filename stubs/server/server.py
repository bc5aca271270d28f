#!/usr/bin/env python3
"""Stand-in for the insurer's member backend ("hennernet", JSON POST envelopes) and its content
API ("BE": FAQ, glossary, news, quizzes, web pages), written from the app's callers in
src/main/java, for local runs and tests. Python 3 standard library only.

    python3 stubs/server/server.py [--port N] [--data FILE]

Binds 127.0.0.1 only. data.json (next to this file) is copied into memory at start; writes
(passwords, coordinates, e-claims, messages...) live in memory for the process lifetime. Routes
match the END of the request path, so any base URL / api path prefix works.

Member backend: POST, body {donnees, codeLangue, identifiantClient, uidDevice, cleAuthentification,
identifiantAyantDroitConnecte, refonteAffilie, contexteMetropoleInternational}; answer (HTTP 200)
{statut: "OK"|"KO", codeStatut, messages, messagesTechniques, donnees}. codeStatut 0 = OK;
-110 wrong password, -120 blocked, -130 first connection, -140 account already activated,
-150 wrong app (not produced), -210 expired token, -220 access denied, -240 no/unknown session,
-100 functional error (bad input, unknown item). Unknown route: HTTP 404 with a KO envelope.
Test helper: GET /stub/outbox lists the e-mails/SMS "sent" (temporary passwords...); GET /stub/reset
forgets every write and session (back to data.json). GET /stub/geocode?adresse=... stands in for the
platform geocoder's service (the Robolectric shadow in stubs/shadows asks it).
"""
import argparse
import base64
import copy
import json
import math
import os
import re
import secrets
import signal
import sys
import threading
import time
import unicodedata
from datetime import date, datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

WRONG_PASSWORD, BLOCKED, FIRST_CONNECTION, ALREADY_ACTIVE = -110, -120, -130, -140
EXPIRED_TOKEN, ACCESS_DENIED, EXPIRED_SESSION, FUNCTIONAL = -210, -220, -240, -100
PASSWORD_SYMBOLS = "-+;!?*$&@%_/"  # the app's own rule: ChangePasswordFragment.updateRuleIcons

class ApiError(Exception):
    def __init__(self, code, message, http=200):
        super().__init__(message)
        self.code, self.message, self.http = code, message, http

# ---- small helpers ------------------------------------------------------------------------------

def now_iso():
    return datetime.now().replace(microsecond=0).isoformat()

def find(obj, *keys):
    """First non-empty value found under one of keys (in priority order), searching nested
    dicts/lists breadth-first. The app's request models are partly missing from the tree, so the
    payload shape is read tolerantly."""
    for key in keys:
        queue = [obj]
        while queue:
            cur = queue.pop(0)
            if isinstance(cur, dict):
                if cur.get(key) not in (None, ""):
                    return cur[key]
                queue.extend(v for v in cur.values() if isinstance(v, (dict, list)))
            elif isinstance(cur, list):
                queue.extend(v for v in cur if isinstance(v, (dict, list)))
    return None

def parse_day(text):
    """Birth dates and other dates, in the formats the app may send."""
    if not text:
        return None
    text = str(text).strip()[:19]
    for fmt in ("%Y-%m-%dT%H:%M:%S", "%Y-%m-%d", "%d/%m/%Y", "%d-%m-%Y", "%d%m%Y", "%Y%m%d", "%d.%m.%Y"):
        try:
            return datetime.strptime(text, fmt).date()
        except ValueError:
            pass
    return None

def mask_email(email):
    name, _, domain = email.partition("@")
    return name[:1] + "***@" + domain

def mask_phone(phone):
    digits = re.sub(r"\D", "", phone)
    return "** ** ** " + digits[-4:-2] + " " + digits[-2:]

PASSWORD_RULES = [(lambda p: 12 <= len(p) <= 50, "12 à 50 caractères"),
                  (lambda p: re.search(r"[a-z]", p), "une minuscule"),
                  (lambda p: re.search(r"[A-Z]", p), "une majuscule"),
                  (lambda p: re.search(r"\d", p), "un chiffre"),
                  (lambda p: any(c in PASSWORD_SYMBOLS for c in p), "un caractère spécial parmi " + PASSWORD_SYMBOLS)]

def password_problems(pw):
    return [label for test, label in PASSWORD_RULES if not test(pw)]

def words(text):
    """The lower-case words of a text, accents dropped ("Liège" -> "liege")."""
    return re.findall(r"[a-z0-9]+", unicodedata.normalize("NFKD", text).encode("ascii", "ignore").decode().lower())


def geocode(state, typed):
    """The places of the data that have coordinates (members' postal addresses, partners, the reference
    countries' cities) that have a word starting with each word typed, the closest wording first."""
    places = {}
    for b in (b for m in state.data["members"] for b in m.get("ayantsDroit", [])):
        a = b.get("coordonneesPostalesEtMobiles") or {}
        if "latitude" in a:
            label = "%s, %s %s, %s" % (a["adresseLigne1"], a.get("postalCode", ""), a.get("city", ""), a.get("countryLabel", ""))
            places[label] = (a["latitude"], a["longitude"])
    for p in state.data["partners"]:
        places[p["formattedAddress"]] = (p["coordinates"]["latitude"], p["coordinates"]["longitude"])
    for c in state.ref["pays"]:
        for city, point in c.get("coordonneesVilles", {}).items():
            places["%s, %s" % (city, c["libelle"])] = tuple(point)
    wanted = words(typed)
    found = [label for label in places if wanted and all(any(x.startswith(w) for x in words(label)) for w in wanted)]
    found.sort(key=lambda label: (len(words(label)), label))
    return [{"adresse": label, "latitude": places[label][0], "longitude": places[label][1]} for label in found]


def haversine_km(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))

def make_pdf(title, lines):
    """A minimal valid one-page PDF (Helvetica, WinAnsi) with a title and a few lines."""
    esc = lambda s: str(s).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    ops = ["BT /F1 16 Tf 50 790 Td (%s) Tj ET" % esc(title)]
    ops += ["BT /F1 11 Tf 50 %d Td (%s) Tj ET" % (760 - 16 * i, esc(line)) for i, line in enumerate(lines)]
    stream = "\n".join(ops).encode("cp1252", "replace")
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>", b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> "
            b"/Contents 5 0 R >>",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream"]
    out, offsets = b"%PDF-1.4\n", []
    for i, obj in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % i + obj + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    out += b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
    return out

def pdf_document(file_name, title, lines):
    """Document payload; the app's document models read it under several names, content /
    contentType (Document), data / fileName (DocumentListAdapter), fluxBase64
    (ReimbursementRecapitulativeDocument), so all of these carry the same PDF."""
    b64 = base64.b64encode(make_pdf(title, lines)).decode("ascii")
    return {"content": b64, "contentType": "application/pdf", "data": b64, "fluxBase64": b64,
            "fileName": file_name, "nomDocument": file_name, "nomFichier": file_name,
            "typeMime": "application/pdf", "mimeType": "application/pdf"}

# ---- state --------------------------------------------------------------------------------------

class State:
    def __init__(self, data, port):
        self.data = copy.deepcopy(data)
        self.settings = self.data.get("settings", {})
        self.ref = self.data["reference"]
        self.base = "http://127.0.0.1:%d" % port
        self.lock = threading.RLock()
        self.sessions = {}      # token -> {"id": member number, "last": epoch seconds}
        self.pending = {}       # member number -> {"contacts": {...}, "reset": bool, "at": epoch}
        self.outbox = []        # messages "sent" to members
        self.failures = {}      # member number -> consecutive wrong passwords
        self.issued_keys = set()  # API keys handed out by the partner-URL routes
        self.consents = []
        ids = [e["id"] for m in self.data["members"] for e in m.get("eclaims", [])]
        for c in (c for m in self.data["members"] for c in m.get("conversations", [])):
            ids += [c["id"]] + [x["id"] for x in c["messages"]]
            ids += [a["id"] for x in c["messages"] for a in x["attachments"]]
        self.next_id = max(ids + [0]) + 1

    def new_id(self):
        self.next_id += 1
        return self.next_id - 1

    def member(self, number):
        number = str(number or "").strip()
        return next((m for m in self.data["members"] if m["identifiantClient"] == number), None)

    def send(self, member, channel, text):
        to = member["email"] if channel == "EMAIL" else member["mobile"]
        self.outbox.append({"identifiantClient": member["identifiantClient"], "canal": channel,
                            "destinataire": to, "texte": text, "date": now_iso()})
        print("[stub] sent by %s to %s: %s" % (channel, to, text), file=sys.stderr, flush=True)

class Ctx:
    """One member-backend call: the parsed envelope plus, for authenticated calls, the member."""
    def __init__(self, state, body):
        self.state, self.body = state, body if isinstance(body, dict) else {}
        self.donnees = self.body.get("donnees")
        self.lang = self.body.get("codeLangue") or "fr"
        self.member, self.ben_id = None, None

    def ben(self, ben_id=None):
        ben_id = str(ben_id or self.ben_id)
        for b in self.member["ayantsDroit"]:
            if b["identifiant"] == ben_id:
                return b
        raise ApiError(ACCESS_DENIED, "Bénéficiaire inconnu pour cet adhérent : %s" % ben_id)

ROUTES = {}  # route path -> (handler, auth) with auth in {"none", "optional", "required"}

def route(path, auth="required"):
    def register(fn):
        ROUTES[path] = (fn, auth)
        return fn
    return register

def authenticate(ctx, auth):
    if auth == "none":
        return
    st, token = ctx.state, ctx.body.get("cleAuthentification")
    session = st.sessions.get(token) if token else None
    if session is None:
        if auth == "required":
            raise ApiError(EXPIRED_SESSION, "Votre session a expiré, veuillez vous reconnecter.")
        return
    if time.time() - session["last"] > 60 * st.settings.get("sessionIdleMinutes", 30):
        del st.sessions[token]
        if auth == "required":
            raise ApiError(EXPIRED_TOKEN, "Votre jeton de connexion a expiré, veuillez vous reconnecter.")
        return
    member = st.member(session["id"])
    if member["blocked"]:
        del st.sessions[token]
        raise ApiError(BLOCKED, "Votre compte est bloqué.")
    session["last"] = time.time()
    claimed = ctx.body.get("identifiantClient")
    if claimed and str(claimed) != member["identifiantClient"]:
        raise ApiError(ACCESS_DENIED, "Accès refusé : identifiant client différent de la session.")
    ctx.member = member
    ctx.ben_id = member["ayantsDroit"][0]["identifiant"]
    wanted = ctx.body.get("identifiantAyantDroitConnecte")
    if wanted:
        ctx.ben_id = ctx.ben(wanted)["identifiant"]

# ---- A. user / authentication -------------------------------------------------------------------

def member_number(ctx):
    """The member number (<= 10 digits) from the payload's User or the envelope."""
    for key in ("identifiantClient", "identifiantExterne", "externalAccessKey", "login"):
        value = str(find(ctx.donnees, key) or "")
        if re.fullmatch(r"\d{1,10}", value):
            return value
    return str(ctx.body.get("identifiantClient") or "")

@route("utilisateur/authentifier", auth="none")
def r_authenticate(ctx):
    st = ctx.state
    number = member_number(ctx)
    password = find(ctx.donnees, "motDePasse", "password") or ""
    member = st.member(number) if re.fullmatch(r"\d{1,10}", number) else None
    if member is None:
        raise ApiError(WRONG_PASSWORD, "Identifiant ou mot de passe incorrect.")
    if member["blocked"]:
        raise ApiError(BLOCKED, "Votre compte est bloqué. Réinitialisez votre mot de passe.")
    if member["firstConnection"]:
        raise ApiError(FIRST_CONNECTION, "Première connexion : demandez un mot de passe temporaire.")
    if password != member["password"]:
        st.failures[number] = st.failures.get(number, 0) + 1
        if st.failures[number] >= st.settings.get("maxFailedLogins", 5):
            member["blocked"] = True
            raise ApiError(BLOCKED, "Trop d'essais : votre compte est bloqué. Réinitialisez votre mot de passe.")
        raise ApiError(WRONG_PASSWORD, "Identifiant ou mot de passe incorrect.")
    st.failures.pop(number, None)
    token = secrets.token_hex(16)
    st.sessions[token] = {"id": number, "last": time.time()}
    main = member["ayantsDroit"][0]
    # The names AuthenticateResponse's mapper reads (its callers: AuthenticateCallback,
    # SessionMapper.applyAuthentication, BasicAuthentFragment).
    return {
        "memberNumber": token, "cleAuthentification": token,
        "credentials": {"login": number},
        "data": {"identifiantClient": number, "nom": main["nom"], "prenom": main["prenom"],
                 "nomPrenomConcatene": main.get("nomPrenomConcatene"), "dateConnexion": now_iso()},
        "user": {"identifiantClient": number, "codeLangue": ctx.lang},
        "selectedBeneficiary": {"id": main["identifiant"]},
        "sessionLimit": st.settings.get("clientId", 1),
        "contractIds": [c["id"] for c in member.get("contrats", [])],
        "passwordChangeRequired": bool(member["passwordChangeRequired"]),
        "firstConnection": False,
    }

def temp_password_step1(ctx, reset):
    st = ctx.state
    number = member_number(ctx)
    birth = parse_day(find(ctx.donnees, "dateNaissance", "dateDeNaissance", "birthDate", "motDePasse", "password"))
    member = st.member(number)
    if member is None or birth is None or birth != parse_day(member["birthDate"]):
        raise ApiError(WRONG_PASSWORD, "Numéro d'adhérent ou date de naissance incorrect.")
    if not reset and not member["firstConnection"]:
        raise ApiError(ALREADY_ACTIVE, "Ce compte est déjà activé : utilisez « mot de passe oublié ».")
    if reset and member["firstConnection"]:
        raise ApiError(FIRST_CONNECTION, "Première connexion : demandez un mot de passe temporaire.")
    contacts = {}
    if member.get("email"):
        contacts["EMAIL"] = mask_email(member["email"])
    if member.get("mobile"):
        contacts["SMS"] = mask_phone(member["mobile"])
    st.pending[number] = {"contacts": contacts, "reset": reset, "at": time.time()}
    return {"contacts": contacts,
            "modesTransmission": [{"code": k, "libelle": v} for k, v in contacts.items()]}

def temp_password_step2(ctx, reset):
    st = ctx.state
    number = member_number(ctx)
    mode = str(find(ctx.donnees, "modeTransmission", "transmissionMode", "contactMethod", "mode") or "").upper()
    mode = {"MAIL": "EMAIL", "COURRIEL": "EMAIL", "E-MAIL": "EMAIL",
            "TELEPHONE": "SMS", "PHONE": "SMS", "MOBILE": "SMS"}.get(mode, mode)
    pending = st.pending.get(number)
    if pending is None or pending["reset"] != reset or time.time() - pending["at"] > 900:
        raise ApiError(FUNCTIONAL, "Demande expirée : recommencez la première étape.")
    if mode not in pending["contacts"]:
        raise ApiError(FUNCTIONAL, "Mode de transmission non disponible : %s" % (mode or "(vide)"))
    member = st.member(number)
    temp = "Tmp-" + secrets.token_urlsafe(9) + "9a"
    member.update(password=temp, passwordChangeRequired=True, firstConnection=False, blocked=False)
    st.failures.pop(number, None)
    del st.pending[number]
    st.send(member, mode, "Votre mot de passe temporaire : %s" % temp)
    return "Mot de passe temporaire envoyé (%s : %s)." % (mode, pending["contacts"][mode])

route("utilisateur/demander-mot-de-passe-temporaire-etape1", "none")(lambda ctx: temp_password_step1(ctx, False))
route("utilisateur/demander-mot-de-passe-temporaire-etape2", "none")(lambda ctx: temp_password_step2(ctx, False))
route("utilisateur/reinitialiser-mot-de-passe-etape1", "none")(lambda ctx: temp_password_step1(ctx, True))
route("utilisateur/reinitialiser-mot-de-passe-etape2", "none")(lambda ctx: temp_password_step2(ctx, True))

def check_new_password(member, new):
    if not isinstance(new, str) or not new:
        raise ApiError(FUNCTIONAL, "Nouveau mot de passe absent.")
    problems = password_problems(new)
    if problems:
        raise ApiError(FUNCTIONAL, "Le mot de passe doit contenir : " + ", ".join(problems) + ".")
    if new == member["password"]:
        raise ApiError(FUNCTIONAL, "Le nouveau mot de passe doit être différent de l'actuel.")

@route("utilisateur/verifier-validite-mot-de-passe")
def r_verify_password(ctx):
    new = ctx.donnees if isinstance(ctx.donnees, str) else \
        find(ctx.donnees, "motDePasse", "password", "nouveauMotDePasse", "newPassword")
    check_new_password(ctx.member, new)
    return "Mot de passe valide."

@route("utilisateur/modifier-mot-de-passe")
def r_change_password(ctx):
    new = find(ctx.donnees, "nouveauMotDePasse", "newPassword", "motDePasseNouveau", "nouveau")
    old = find(ctx.donnees, "ancienMotDePasse", "oldPassword", "motDePasseActuel", "currentPassword", "ancien")
    if old != ctx.member["password"]:
        raise ApiError(WRONG_PASSWORD, "Mot de passe actuel incorrect.")
    check_new_password(ctx.member, new)
    ctx.member.update(password=new, passwordChangeRequired=False)
    return "Mot de passe modifié."

@route("utilisateur/deconnecter", auth="optional")
def r_logout(ctx):
    ctx.state.sessions.pop(ctx.body.get("cleAuthentification"), None)
    return "Déconnecté."

# ---- B. public, C. reference tables -------------------------------------------------------------

def version_tuple(v):
    return tuple(int(x) for x in re.findall(r"\d+", str(v or "0")))

@route("public/verifier-disponibilite-application", auth="none")
def r_availability(ctx):
    version = find(ctx.donnees, "versionApplicationExterne") or "0"
    ok = version_tuple(version) >= version_tuple(ctx.state.settings.get("minimumAppVersion", "0"))
    msg = "" if ok else "Cette version (%s) n'est plus prise en charge : mettez l'application à jour." % version
    # AppWSAvailabilityResponse reads the flag (disponible or available), the message and the url.
    return {"disponible": ok, "available": ok, "message": msg, "url": ctx.state.base + "/web/mise-a-jour",
            "versionMinimale": ctx.state.settings.get("minimumAppVersion")}

route("public/verifier-compatibilite-application", auth="none")(r_availability)

@route("public/enregistrer-consentement-cookies", auth="optional")
def r_cookies(ctx):
    ctx.state.consents.append({"date": now_iso(), "consentement": ctx.body})
    return "Consentement enregistré."

REFERENCE_KEYS = ["civilites", "devises", "famillesActesSoins", "statutsDemandesRemboursement", "pays", "paysSepa",
                  "paysFortRisque", "paysSousEmbargo", "messagePaysFortRisque", "messagePaysSousEmbargo",
                  "pecHospitaliereRaisonsAdmission", "languesCertificatsAffiliation",
                  "categoriesPartenairesReseauCarteBlanche", "categoriesPartenairesReseauItelis",
                  "categoriesPrestatairesHorsReseau", "categoriesPartenairesReseauResmed",
                  "categoriesPartenairesReseauViamedis"]

@route("referentiel/recuperer-tout", auth="optional")
def r_reference(ctx):
    table = {k: ctx.state.ref[k] for k in REFERENCE_KEYS if k in ctx.state.ref}
    table["pays"] = [{k: v for k, v in c.items() if k != "villes"} for c in table["pays"]]
    return table

@route("referentiel/recuperer-pays", auth="optional")
def r_countries(ctx):
    return [{k: v for k, v in c.items() if k != "villes"} for c in ctx.state.ref["pays"]]

@route("referentiel/recuperer-villes-par-pays", auth="optional")
def r_cities(ctx):
    code = find(ctx.donnees, "codePays", "code")
    return [c for c in ctx.state.ref["pays"] if not code or c["code"] == code]

for _path, _key, _auth in (
        ("referentiel/recuperer-specialites-types-partenaires-reseau-resmed", "specialitesResmed", "optional"),
        ("referentiel/recuperer-langues-certificats-affiliation", "languesCertificatsAffiliation", "optional"),
        ("affilie/recuperer-modes-transmission-decomptes", "modesTransmissionDecomptes", "required")):
    route(_path, _auth)(lambda ctx, key=_key: ctx.state.ref[key])

# ---- D. member / affiliate ----------------------------------------------------------------------

@route("affilie/recuperer-informations")
def r_informations(ctx):
    m = ctx.member
    keys = ["libelleModeReglementPrestations", "libellePaysExpatriation", "libellePaysOrigine",
            "telephoneCrcPourContratIndividuel", "telephoneCrcPourContratCollectif",
            "telephoneCrcPostMarchePourContratIndividuel"]
    # a contract lists its beneficiaries as the app's Beneficiary model: the full records of ayantsDroit
    full = lambda b: dict(next((a for a in m["ayantsDroit"] if a["identifiant"] == b["identifiant"]), {}), **b)
    contracts = [dict(c, beneficiaries=[full(b) for b in c.get("beneficiaries", [])]) for c in m["contrats"]]
    out = {"ayantsDroit": m["ayantsDroit"], "contrats": contracts, "habilitations": m.get("habilitations", {}),
           "habilitationServiceClient": m.get("habilitationServiceClient", [])}
    out.update({k: m[k] for k in keys if m.get(k) is not None})
    # read through MemberInformationsResponse's unnamed properties (SessionMapper.applyMemberInformations)
    out.update(policyHolderId=m.get("policyHolderId"), groupNumber=m.get("groupNumber"),
               insuranceCompany=m.get("insuranceCompany"))
    return out

def coordinates_of(ben):
    return {"identifiant": ben["identifiant"],
            "coordonneesPostalesEtMobiles": ben.get("coordonneesPostalesEtMobiles", {}),
            "coordonneesBancaires": ben.get("coordonneesBancaires", {}),
            "modesReceptionDecomptes": ben.get("modesReceptionDecomptes", {}),
            "donneesSecuriteSociale": ben.get("donneesSecuriteSociale", {}),
            # the TP card goes by post until the member chooses otherwise
            "modeEnvoiCarteTiersPayant": ben.get("modeEnvoiCarteTiersPayant", {"code": "CR", "libelle": "Par courrier"})}

@route("affilie/recuperer-coordonnees")
def r_coordinates(ctx):
    return coordinates_of(ctx.ben())

EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")

def check_email(email):
    if email and not EMAIL_RE.match(str(email)):
        raise ApiError(FUNCTIONAL, "Adresse e-mail invalide : %s" % email)

@route("affilie/enregistrer-coordonnees")
def r_save_coordinates(ctx):
    ben, changed = ctx.ben(), []
    # UpdateBeneficiaryDetailsRequest sends the original beneficiary (ayantDroitInitial), then the edited
    # one (ayantDroit): take the LAST occurrence of each block.
    def last(key_names):
        found = []
        def walk(o):
            if isinstance(o, dict):
                for k, v in o.items():
                    if k in key_names and isinstance(v, dict):
                        found.append(v)
                    walk(v)
            elif isinstance(o, list):
                for v in o:
                    walk(v)
        walk(ctx.donnees)
        return found[-1] if found else None
    postal = last(("coordonneesPostalesEtMobiles", "postalAndMobileDetails"))
    bank = last(("coordonneesBancaires", "bankAccountDetails"))
    if postal:
        check_email(postal.get("email") or postal.get("courriel"))
        stored = ben.setdefault("coordonneesPostalesEtMobiles", {})
        stored.update(postal)
        # the label is the reference country's of the code sent, not the one stored before
        country = next((p for p in ctx.state.ref["pays"] if p["code"] == stored.get("countryCode")), None)
        if country:
            stored["countryLabel"] = country["libelle"]
        zip_code = postal.get("postalCode") or postal.get("zipCode")  # the app sets both names
        if zip_code:
            stored.update(postalCode=zip_code, zipCode=zip_code)
        changed.append("coordonnées postales")
    if bank:
        iban = bank.get("iban")
        if iban and not re.fullmatch(r"[A-Z]{2}\d{2}[A-Z0-9]{10,30}", iban.replace(" ", "")):
            raise ApiError(FUNCTIONAL, "IBAN invalide.")
        ben["coordonneesBancaires"] = dict(ben.get("coordonneesBancaires", {}), **bank)
        changed.append("coordonnées bancaires")
    if not changed:
        raise ApiError(FUNCTIONAL, "Aucune coordonnée à enregistrer.")
    return "Enregistré : " + ", ".join(changed) + "."

@route("affilie/enregistrer-courriel")
def r_save_email(ctx):
    email = ctx.donnees if isinstance(ctx.donnees, str) else find(ctx.donnees, "courriel", "email", "adresseEmail")
    if not email:
        raise ApiError(FUNCTIONAL, "Adresse e-mail absente.")
    check_email(email)
    ben = ctx.ben()
    ben.setdefault("coordonneesPostalesEtMobiles", {})["courriel"] = email
    if ben is ctx.member["ayantsDroit"][0]:
        ctx.member["email"] = email
    return "Adresse e-mail enregistrée."

@route("affilie/modifier-mode-transmission-decomptes")
def r_set_mode(ctx):
    code = ctx.donnees if isinstance(ctx.donnees, str) else find(ctx.donnees, "code")
    mode = next((x for x in ctx.state.ref["modesTransmissionDecomptes"] if x["code"] == code), None)
    if mode is None:
        raise ApiError(FUNCTIONAL, "Mode de transmission inconnu : %s" % code)
    ben = ctx.ben()
    if code != "CR" and not ben.get("coordonneesPostalesEtMobiles", {}).get("courriel"):
        raise ApiError(FUNCTIONAL, "Renseignez d'abord une adresse e-mail.")
    ben["modesReceptionDecomptes"] = dict(mode)
    return "Mode de transmission enregistré."

def contract(ctx, contract_id):
    for c in ctx.member["contrats"]:
        if contract_id in (c["id"], c.get("number"), c.get("identifiantExterneContrat")):
            return c
    raise ApiError(FUNCTIONAL, "Contrat inconnu : %s" % contract_id)

@route("affilie/editer-certificat-affiliation")
def r_certificate(ctx):
    c = contract(ctx, find(ctx.donnees, "identifiantExterneContrat") or ctx.member["contrats"][0]["id"])
    lang = find(ctx.donnees, "editionCertificatAffiliation_codeLangue") or ctx.lang
    if lang not in [x["code"] for x in ctx.state.ref["languesCertificatsAffiliation"]]:
        raise ApiError(FUNCTIONAL, "Langue de certificat non disponible : %s" % lang)
    names = [ctx.ben(b["identifiant"])["nomPrenomConcatene"] for b in c["beneficiaries"]]
    title = "Attestation d'affiliation" if lang == "fr" else "Certificate of membership"
    return pdf_document("attestation-%s.pdf" % c["id"], title,
                        ["Adhérent : %s" % ctx.member["identifiantClient"],
                         "Contrat : %s (%s)" % (c["label"], c["id"]),
                         "Bénéficiaires : %s" % ", ".join(names), "Édité le %s" % date.today().isoformat()])

def store_request(ctx, kind, subject, text, form=None, days_key="default"):
    """A demand made through a form: kept in a new conversation so it can be followed."""
    msg = {"id": ctx.state.new_id(), "subject": subject, "content": text, "author": "Vous",
           "sender": ctx.ben()["nomPrenomConcatene"], "recipient": "Service client", "date": now_iso(),
           "read": True, "attachments": [], "type": kind, "form": form}
    ctx.member.setdefault("conversations", []).append({"id": ctx.state.new_id(), "messages": [msg]})
    days = ctx.state.settings.get("processingDays", {})
    return {"delaiTraitementEnJours": days.get(days_key, days.get("default", 5))}

@route("affilie/resilier-contrat")
def r_terminate(ctx):
    c = contract(ctx, find(ctx.donnees, "numeroContrat") or "")
    if c.get("terminated") or c.get("currentState") == "RESILIATION_DEMANDEE":
        raise ApiError(FUNCTIONAL, "Une résiliation est déjà en cours pour ce contrat.")
    when = find(ctx.donnees, "dateResiliation")
    if not parse_day(when):
        raise ApiError(FUNCTIONAL, "Date de résiliation invalide.")
    c.update(currentState="RESILIATION_DEMANDEE", terminationMessage="Résiliation demandée au %s" % when)
    store_request(ctx, "RESILIATION", "Résiliation du contrat %s" % c["id"],
                  "Motif : %s" % (find(ctx.donnees, "motifResiliation") or "-"), ctx.donnees)
    return "Demande de résiliation enregistrée."

@route("affilie/ajouter-beneficiaire")
def r_add_beneficiary(ctx):
    d = ctx.donnees if isinstance(ctx.donnees, dict) else {}
    missing = [k for k in ("nom", "prenom", "dateDeNaissance") if not d.get(k)]
    if missing:
        raise ApiError(FUNCTIONAL, "Champs obligatoires manquants : " + ", ".join(missing))
    if not parse_day(d["dateDeNaissance"]):
        raise ApiError(FUNCTIONAL, "Date de naissance invalide.")
    store_request(ctx, "AJOUT_BENEFICIAIRE", "Ajout d'un bénéficiaire : %s %s" % (d["prenom"], d["nom"]),
                  d.get("commentaire") or "", d)
    return "Demande d'ajout de bénéficiaire enregistrée."

@route("affilie/recuperer-liste-champs-coordonnees-bancaires")
def r_bank_fields(ctx):
    code = find(ctx.donnees, "codePays") or "FR"
    fields = ctx.state.ref["champsCoordonneesBancaires"]  # "default": a country without its own list
    currency = next((p["codeDevise"] for p in ctx.state.ref["pays"] if p["code"] == code), "")
    return fields.get(code) or dict(fields["default"], deviseCode=currency)

# ---- E. contract / TP card, F. documents, G. consumption ----------------------------------------

@route("appels-de-cotisation")
def r_bills(ctx):
    return [{"id": c["id"], "contractId": c["id"], "number": c.get("number"), "label": c["label"],
             "bills": c.get("bills", [])} for c in ctx.member["contrats"]]

@route("carte-tiers-payant/modifier-mode-envoi")
def r_card_mode(ctx):
    code = find(ctx.donnees, "codeModeTransmissionCarteTiersPayant")
    mode = next((x for x in ctx.state.ref["modesEnvoiCarteTiersPayant"] if x["code"] == code), None)
    if mode is None:
        raise ApiError(FUNCTIONAL, "Mode d'envoi inconnu : %s" % code)
    ctx.ben()["modeEnvoiCarteTiersPayant"] = mode
    return {"codeModeTransmissionCarteTiersPayant": code, "libelle": mode["libelle"]}

@route("carte-tiers-payant/recuperer-document")
def r_tp_card(ctx):
    ben = ctx.ben()
    if not ben.get("droitTPH"):
        raise ApiError(ACCESS_DENIED, "Pas de droit au tiers payant pour ce bénéficiaire.")
    c = ctx.member["contrats"][0]
    lines = ["Contrat %s - %s" % (c["id"], c["label"])]
    lines += ["%s (né(e) le %s)" % (b["nomPrenomConcatene"], b.get("dateNaissance", "")[:10])
              for b in ctx.member["ayantsDroit"] if b.get("droitTPH")]
    title = "Carte de tiers payant - adhérent %s" % ctx.member["identifiantClient"]
    lines.append("Valable jusqu'au %s" % ben.get("dateExpiration", "")[:10])
    return pdf_document("carte-tiers-payant.pdf", title, lines)

@route("carte-tiers-payant")
def r_tp_card_request(ctx):
    return store_request(ctx, "CARTE_TP", "Demande d'une nouvelle carte de tiers payant",
                         find(ctx.donnees, "message", "commentaire") or "", ctx.donnees, days_key="carte-tiers-payant")

def all_documents(ctx):
    for c in ctx.member["contrats"]:
        for g in c.get("documentGroups", []):
            for d in g.get("documents", []) + [d for s in g.get("subGroups", []) for d in s.get("documents", [])]:
                yield c, g, d

@route("documents/get-document")
def r_document(ctx):
    doc_id = ctx.donnees if isinstance(ctx.donnees, str) else find(ctx.donnees, "identifiantDocument", "identifiant")
    for c, g, d in all_documents(ctx):
        # the guarantee table is asked for by its index (ConsumptionGuaranteeDocumentRequest); the contract's
        # Document id is a number
        if doc_id in (d["id"], d.get("identifiantDocument"), str(d.get("identifiant"))) or str(doc_id) == str(d.get("index")):
            return pdf_document("%s.pdf" % d["id"], d["label"], ["Contrat %s - %s" % (c["id"], c["label"]),
                                "Rubrique : %s" % g["label"], "Adhérent : %s" % ctx.member["identifiantClient"]])
    raise ApiError(FUNCTIONAL, "Document inconnu : %s" % doc_id)

@route("documents/lister")
def r_documents(ctx):
    kind = find(ctx.donnees, "typeDocument")
    out = []
    for c in ctx.member["contrats"]:
        groups = [g for g in c.get("documentGroups", []) if not kind or kind in (g["label"], g.get("type"))]
        out.append({"contractId": c["id"], "label": c["label"], "documents": [], "documentGroups": groups})
    return out

@route("documents/recuperer-formulaires-demandes-ententes-prealables")
def r_prior_agreements(ctx):
    return {"formulaires": [{"code": "EP-DENT", "libelle": "Entente préalable dentaire",
                             "url": ctx.state.base + "/web/documents/entente-prealable-dentaire.pdf"}]}

@route("documents/recuperer-formulaire-prise-en-charge-hospitaliere")
def r_pec_form(ctx):
    return pdf_document("prise-en-charge-hospitaliere.pdf", "Demande de prise en charge hospitalière",
                        ["Adhérent : %s" % ctx.member["identifiantClient"], "A remplir par l'établissement."])

@route("documents/enregistrer-demande-prise-en-charge-hospitaliere")
def r_pec(ctx):
    text = json.dumps(ctx.donnees, ensure_ascii=False)[:500]
    store_request(ctx, "PEC", "Prise en charge hospitalière", text, ctx.donnees)
    return "Demande de prise en charge enregistrée."

@route("remboursements/compteurs-consommations")
def r_consumption(ctx):
    """A counter per care family of the year: the insurer's refunds against the yearly package (forfait) of the
    beneficiary's contract, and the acts counted in it."""
    ben_id = str(find(ctx.donnees, "identifiantBeneficiaire") or ctx.ben_id)
    ctx.ben(ben_id)
    year = str(find(ctx.donnees, "annee") or date.today().year)
    rows = [r for r in refund_rows(ctx) if r["beneficiaryId"] == ben_id and r["dateDebutSoins"].startswith(year)]
    families = {f["code"]: f["libelle"] for f in ctx.state.ref["famillesActesSoins"]}
    packages = next((c["forfaits"] for c in ctx.member["contrats"] if "forfaits" in c and
                     any(b["identifiant"] == ben_id for b in c.get("beneficiaries", []))), {})
    euros = lambda amount: ("%.2f €" % amount).replace(".", ",")
    out = {"identifiantBeneficiaire": ben_id, "annee": year}
    codes = sorted({r["codeFamilleActes"] for r in rows})[:5]
    for slot, code in zip(["first", "second", "third", "fourth", "fifth"], codes):
        lines = [r for r in rows if r["codeFamilleActes"] == code]
        used, package = round(sum(r["insurerAmount"] for r in lines), 2), packages.get(code)
        labels = ["Consommé : %s sur %s" % (euros(used), euros(package)), "Reste : %s" % euros(max(0.0, package - used))] \
            if package else ["Consommé : %s" % euros(used)]
        out[slot + "Consumption"] = {
            "id": code, "code": code, "label": families.get(code, code), "labels": labels,
            "descriptions": ["Forfait %s %s : %s par an." % (families.get(code, code), year, euros(package))] if package else [],
            "actLines": [{"actName": r["libelleActe"], "date": r["dateDebutSoins"],
                          "description": "Soins du %s" % "/".join(reversed(r["dateDebutSoins"].split("-"))),
                          "euroPaymentAmount": {"amount": r["insurerAmount"], "currency": "EUR"},
                          "expenseAmountInExpenseCurrency": {"amount": r["montantDepense"], "currency": r["codeDeviseDepense"]}}
                         for r in lines]}
    return out

# ---- H. refunds, I. frozen statements -----------------------------------------------------------

def seen(ctx, ben_id):
    """The primary beneficiary sees the family's statements and claims; another beneficiary only hers."""
    return ctx.ben_id in (ctx.member["ayantsDroit"][0]["identifiant"], str(ben_id))

def refund_rows(ctx):
    """One Refund per act line, statement fields repeated (the app's Refund is one act line:
    actLineId + countId)."""
    rows = []
    for st in ctx.member.get("refunds", []):
        ben = ctx.ben(st["beneficiaryId"])
        for seq, line in enumerate(st["lignesActes"], 1):
            status = line.get("statusCode", "PAYE")
            spent = line["montantDepense"]
            ss, ins, other = (line.get(k, 0.0) for k in ("socialWelfareAmount", "insurerAmount", "otherAmount"))
            rows.append({
                "id": line["actLineId"], "actLineId": line["actLineId"],
                "countId": st["countId"], "statementId": st["countId"],
                "sequence": seq, "reference": st["reference"], "beneficiaryId": ben["identifiant"],
                "ayantDroit": {"identifiant": ben["identifiant"], "nom": ben["nom"], "prenom": ben["prenom"]},
                "dateDebutSoins": line["dateDebutSoins"], "dateReglementEmission": st["dateReglementEmission"],
                "transmittedAt": st.get("transmittedAt"), "libelleActe": line["libelleActe"],
                "codeActe": line.get("actCode"),
                "actCode": line.get("actCode"), "codeFamilleActes": line["codeFamilleActes"],
                "codeDevise": st["codeDevise"], "codeDeviseDepense": st["codeDevise"], "montantDepense": spent,
                "requestedAmount": spent, "amount": ins, "paidAmount": ins, "refundedAmount": ins,
                "socialWelfareAmount": ss, "insurerAmount": ins, "otherAmount": other,
                "remainingAmount": round(max(0.0, spent - ss - ins - other), 2), "statusCode": status,
                "paid": status == "PAYE", "refunding": status in ("EN_COURS", "EN_ATTENTE_PJ"),
                "rejected": bool(line.get("rejected")), "cancelled": bool(line.get("cancelled")),
                "canceled": bool(line.get("cancelled")), "electronic": bool(st.get("electronic")),
                "emailOnly": not st.get("electronic"),
                "eclaimable": bool(line.get("missingDocument")),
                "missingDocument": bool(line.get("missingDocument")),
                "missingAvisMedical": bool(line.get("missingAvisMedical")),
                "proofReceived": bool(line.get("proofs")),
                # a rejected line is in error, one the member can fix when the awaited opinion is sent; what is
                # still awaited is a warning
                "nombreErreurs": int(bool(line.get("rejected"))), "corrigeable": bool(line.get("missingAvisMedical")),
                "nombreAlertes": 0 if line.get("rejected") else int(bool(line.get("missingDocument"))) +
                int(bool(line.get("missingAvisMedical"))), "commentaire": line.get("comment"),
                "identifiantDemandeRemboursement": line.get("eclaimId", 0),
                "nombreRegularisations": line.get("regularisations", 0),
                "nombreRectifications": line.get("rectifications", 0),
                "rectificationEnCours": bool(line.get("rectificationInProgress")),
                "proofs": [p["identifiant"] for p in line.get("proofs", [])],
                # the documents already sent, listed on the missing-documents screen (GED id: PJ-<n>)
                "piecesJustificativesDemandees": [{"code": p["identifiant"], "libelle": p["nomFichier"],
                                                   "identifiantGed": int(re.sub(r"\D", "", p["identifiant"]) or 0)}
                                                  for p in line.get("proofs", [])]})
    return rows

@route("remboursements/recuperer-lignes-actes")
def r_refunds(ctx):
    return sorted(refund_rows(ctx), key=lambda r: r["dateReglementEmission"], reverse=True)

@route("gestion-piece-justificatif/recuperer-lignes-actes-en-attente-de-pieces-justificatives")
def r_refunds_waiting(ctx):
    return [r for r in refund_rows(ctx) if r["missingDocument"]]

# the chart's colour codes (ServiceCategoryResources) of the reference table's care families
CARE_CATEGORIES = {"MED": "MEDGN", "PHA": "PHARM", "OPT": "OPTIQ", "DEN": "DENTA"}

@route("remboursements/recuperer-repartitions-soins")
def r_dispatched(ctx):
    """One DispatchedCares per page of the app's chart, in RefundCategory order (spent, refunded by
    social security, by the insurer, by another insurer, left to pay), each split by care family
    (percentage as a fraction of the page's amount)."""
    rows = [r for r in refund_rows(ctx) if not r["rejected"] and seen(ctx, r["beneficiaryId"])]
    families = {f["code"]: f["libelle"] for f in ctx.state.ref["famillesActesSoins"]}
    pages = [("DÉPENSÉS", "montantDepense"), ("REMBOURSÉS PAR LA SÉCURITÉ SOCIALE", "socialWelfareAmount"),
             ("REMBOURSÉS PAR VOTRE COMPLÉMENTAIRE", "insurerAmount"), ("REMBOURSÉS PAR UN AUTRE ORGANISME", "otherAmount"),
             ("RESTANT À CHARGE", "remainingAmount")]
    out = []
    for label, key in pages:
        total = sum(r[key] for r in rows)
        fams = []
        for code in sorted({r["codeFamilleActes"] for r in rows}):
            amount = sum(r[key] for r in rows if r["codeFamilleActes"] == code)
            fams.append({"code": code, "label": families.get(code, code), "amount": round(amount, 2),
                         "category": CARE_CATEGORIES.get(code, "AUTRE"),
                         "percentage": round(amount / total, 4) if total else 0.0})
        out.append({"label": label, "currency": "EUR", "amount": round(total, 2), "families": fams})
    return out

def act_line(ctx, line_id):
    for st in ctx.member.get("refunds", []):
        for line in st["lignesActes"]:
            if str(line["actLineId"]) == str(line_id):
                return st, line
    raise ApiError(FUNCTIONAL, "Ligne d'acte inconnue : %s" % line_id)

@route("remboursements/enregistrer-lignes-actes-en-attente-de-pieces-justificatives")
def r_attach_proofs(ctx):
    d = ctx.donnees
    lines = d if isinstance(d, list) else (find(d, "lignesActes", "refundActLines", "actLines", "lines") or [d])
    updated = []
    for item in lines:
        line_id = find(item, "actLineId", "identifiantLigneActe", "idLigneActe", "id")
        st, line = act_line(ctx, line_id)
        if not line.get("missingDocument"):
            raise ApiError(FUNCTIONAL, "Aucune pièce n'est attendue pour la ligne %s." % line_id)
        files = find(item, "attachments", "justificatifs", "fichiers", "piecesJointes") or []
        files = files if isinstance(files, list) else [files]
        if not files:
            raise ApiError(FUNCTIONAL, "Aucune pièce jointe pour la ligne %s." % line_id)
        for f in files:
            f = f if isinstance(f, dict) else {"fluxBase64": str(f)}
            line.setdefault("proofs", []).append({
                "identifiant": "PJ-%d" % ctx.state.new_id(),
                "nomFichier": find(f, "nomFichier", "fileName", "nomDocument", "name") or "justificatif.pdf",
                "typeMime": find(f, "typeMime", "mimeType", "contentType") or "application/pdf",
                "fluxBase64": find(f, "fluxBase64", "content", "data", "base64")})
        line.update(missingDocument=False, statusCode="EN_COURS")
        updated.append("%d pièce(s) reçue(s) pour la ligne %s (%s)" % (len(files), line["actLineId"], line["libelleActe"]))
    # the app shows the answer's messages: a sentence is given as the message
    return "; ".join(updated) + "."

@route("remboursements/recuperer-piece-justificative")
def r_sent_proof(ctx):
    proof_id = find(ctx.donnees, "identifiant")
    for st in ctx.member.get("refunds", []):
        for line in st["lignesActes"]:
            for p in line.get("proofs", []):
                if p["identifiant"] in (proof_id, "PJ-%s" % proof_id) or str(line["actLineId"]) == str(proof_id):
                    doc = pdf_document(p["nomFichier"], "Justificatif %s" % p["identifiant"],
                                       ["Ligne d'acte %s : %s" % (line["actLineId"], line["libelleActe"])])
                    if p.get("fluxBase64"):  # give back what was sent
                        doc.update(content=p["fluxBase64"], data=p["fluxBase64"], fluxBase64=p["fluxBase64"],
                                   contentType=p["typeMime"], typeMime=p["typeMime"], mimeType=p["typeMime"])
                    return doc
    raise ApiError(FUNCTIONAL, "Pièce justificative inconnue : %s" % proof_id)

@route("remboursements/recuperer-pdf-releve")
def r_statement_pdf(ctx):
    sid = ctx.donnees if isinstance(ctx.donnees, (str, int)) else \
        find(ctx.donnees, "statementId", "identifiantReleve", "numeroDecompte", "countId", "identifiant")
    st = next((s for s in ctx.member.get("refunds", []) if str(s["countId"]) == str(sid) or s["reference"] == sid),
              None)
    if st is None:
        raise ApiError(FUNCTIONAL, "Relevé inconnu : %s" % sid)
    lines = ["%s  %s  dépense %.2f  remboursé %.2f %s" % (
        a["dateDebutSoins"], a["libelleActe"], a["montantDepense"],
        a.get("socialWelfareAmount", 0) + a.get("insurerAmount", 0), st["codeDevise"]) for a in st["lignesActes"]]
    return pdf_document("releve-%s.pdf" % st["countId"], "Relevé de prestations %s" % st["reference"],
                        ["Bénéficiaire : %s" % ctx.ben(st["beneficiaryId"])["nomPrenomConcatene"],
                         "Réglé le %s" % st["dateReglementEmission"]] + lines)

@route("gestion-piece-justificatif/envoyer-certificats-scolarite")
def r_school_certificates(ctx):
    bens = find(ctx.donnees, "beneficiaires") or []
    if not bens:
        raise ApiError(FUNCTIONAL, "Aucun bénéficiaire.")
    count = 0
    for b in bens:
        ben = ctx.ben(b.get("identifiant"))
        proofs = b.get("justificatifs") or []
        if not proofs:
            raise ApiError(FUNCTIONAL, "Aucun certificat pour %s." % ben["nomPrenomConcatene"])
        ben.setdefault("certificatsScolarite", []).extend(
            {"nomFichier": p.get("nomFichier"), "typeMime": p.get("typeMime"), "date": now_iso()} for p in proofs)
        count += len(proofs)
    return "%d certificat(s) de scolarité reçu(s)." % count

@route("remboursements/recuperer-decomptes-geles")
def r_frozen(ctx):
    return [d for d in ctx.member.get("decomptesGeles", []) if "facturePayee" not in d and seen(ctx, d["ayantDroit"]["identifiant"])]

@route("remboursements/modifier-decompte-gele")
def r_frozen_modify(ctx):
    ident = find(ctx.donnees, "identifiant")
    paid = find(ctx.donnees, "facturePayee")
    item = next((d for d in ctx.member.get("decomptesGeles", []) if d["detailsTech"]["identifiant"] == ident), None)
    if item is None:
        raise ApiError(FUNCTIONAL, "Décompte gelé inconnu : %s" % ident)
    if "facturePayee" in item:
        raise ApiError(FUNCTIONAL, "Ce décompte a déjà été confirmé.")
    if not isinstance(paid, bool):
        raise ApiError(FUNCTIONAL, "facturePayee doit valoir true ou false.")
    item.update(facturePayee=paid, dateConfirmation=now_iso())
    # GelesDegelesResponse is itself envelope-shaped (codeStatut is a String there)
    return {"statut": "OK", "codeStatut": "0", "messages": ["Décompte %s mis à jour." % ident],
            "messagesTechniques": [], "donnees": [{"detailsTech": item["detailsTech"], "facturePayee": paid}]}

# ---- J. e-claims --------------------------------------------------------------------------------

def eclaim(ctx, claim_id=None):
    if claim_id is None:
        claim_id = ctx.donnees if isinstance(ctx.donnees, (int, str)) else \
            find(ctx.donnees, "obradexId", "identifiantDemande", "refundDemandId", "id", "identifiant")
    for e in ctx.member.get("eclaims", []):
        if str(e["id"]) == str(claim_id) or e["reference"] == claim_id:
            return e
    raise ApiError(FUNCTIONAL, "Demande de remboursement inconnue : %s" % claim_id)

@route("demandes-remboursement/initialiser-parcours")
def r_eclaim_init(ctx):
    hab = ctx.member.get("habilitations", {})
    if not hab.get("obradexAuthorized"):
        raise ApiError(ACCESS_DENIED, "La demande de remboursement en ligne n'est pas ouverte pour votre contrat.")
    existing = find(ctx.donnees, "obradexId", "identifiantDemande", "id")
    claim = eclaim(ctx, existing) if existing not in (None, 0, "0") else None
    claim_id = claim["id"] if claim else ctx.state.new_id()
    states = [b.get("codeEtatTeletransmission") for b in ctx.member["ayantsDroit"]]
    return {"obradexId": claim_id, "reference": claim["reference"] if claim else "EC-%d" % claim_id,
            "status": claim["codeStatut"] if claim else "BROUILLON", "codePays": "FR", "currencyCode": "EUR",
            **ctx.state.ref["eclaim"],  # threshold, questions
            # where paper documents go: the management centre of the member's contract
            "managementUnit": next((c["managementUnit"] for c in ctx.member["contrats"] if "managementUnit" in c), None),
            "nomDemande": claim["nomDemande"] if claim else None,
            # the invoices' beneficiaries as the form shows them (full name)
            "invoices": [dict(f, beneficiaires=[dict(b, **{k: ctx.ben(b["identifiant"]).get(k) for k in
                                                          ("nom", "prenom", "nomPrenomConcatene")})
                                                 for b in f.get("beneficiaires", [])])
                         for f in (claim["factures"] if claim else [])],
            "beneficiaries": [{k: b.get(k) for k in ("identifiant", "nom", "prenom", "nomPrenomConcatene",
                                                    "codeEtatTeletransmission", "libelleEtatTeletransmission",
                                                    "indicateurSaisieICD")}
                              for b in ctx.member["ayantsDroit"]],
            # EdiStatus, from the beneficiaries' teletransmission states (DeliveryMode codes)
            "ediAllBeneficiaries": all(s == "A" for s in states), "atLeastOneActiveEdi": "A" in states,
            "ediNotPossibleForAll": all(s == "C" for s in states), "ediActivationPending": "E" in states}

@route("demandes-remboursement/obtenir-liste-demandes-remboursement")
def r_eclaim_list(ctx):
    status = find(ctx.donnees, "codeStatut", "statut", "status")
    claims = [e for e in ctx.member.get("eclaims", []) if (not status or e["codeStatut"] == status) and seen(ctx, e["beneficiaryId"])]
    return {"refundDemands": sorted(claims, key=lambda e: e["dateCreation"], reverse=True)}

@route("demandes-remboursement/enregistrer-demande-remboursement")
def r_eclaim_create(ctx):
    d = ctx.donnees or {}
    invoices = find(d, "invoices", "factures") or []
    if not invoices:
        raise ApiError(FUNCTIONAL, "Ajoutez au moins une facture.")
    for inv in invoices:
        amount = inv.get("amount", inv.get("montant"))
        if not isinstance(amount, (int, float)) or amount <= 0:
            raise ApiError(FUNCTIONAL, "Montant de facture invalide : %s" % amount)
    ben_id = str(find(d, "beneficiaryId", "identifiantBeneficiaire") or ctx.ben_id)
    ctx.ben(ben_id)
    claim_id = find(d, "obradexId")
    claims = ctx.member.setdefault("eclaims", [])
    if claim_id and any(str(e["id"]) == str(claim_id) for e in claims):
        claim = eclaim(ctx, claim_id)
        if claim["codeStatut"] not in ("BROUILLON",):
            raise ApiError(FUNCTIONAL, "Cette demande ne peut plus être modifiée.")
    else:
        claim_id = int(claim_id) if str(claim_id or "").isdigit() and int(claim_id) > 0 else ctx.state.new_id()
        claim = {"id": claim_id, "obradexId": claim_id, "reference": "EC-%d" % claim_id}
        claims.append(claim)
    attachments = find(d, "attachments", "piecesJointes", "fichiers") or []
    total = round(sum(inv.get("amount", inv.get("montant", 0)) for inv in invoices), 2)
    name = find(d, "obradexName", "nomDemande", "name") or "Demande du %s" % date.today().isoformat()
    claim.update({"nomDemande": name, "dateCreation": now_iso(), "beneficiaryId": ben_id,
                  "codeStatut": "TRANSMISE", "libelleStatut": "Transmise",
                  "urgent": False, "cancellable": True, "deletable": True, "editable": False, "closed": False,
                  "missingDocument": not attachments, "codeDevise": invoices[0].get("currency") or "EUR",
                  "montantTotal": total, "factures": invoices,
                  "attachments": [{"nomFichier": find(a, "nomFichier", "fileName", "name")} for a in attachments],
                  "answers": find(d, "answers", "reponses") or []})
    # CreateObradexResponse: "invoices" = the invoices over the threshold (the confirmation screen shows
    # them; none: the end dialog), "facturesOriginales" = the same, whose originals are to be posted
    threshold = ctx.state.ref["eclaim"]["threshold"]
    over = [inv for inv in invoices if inv.get("amount", inv.get("montant", 0)) > threshold["montantSeuil"]]
    return {"id": claim["id"], "obradexId": claim["id"], "reference": claim["reference"], "invoices": over,
            "facturesOriginales": over, "threshold": threshold,
            "montantTotal": total, "codeStatut": claim["codeStatut"]}

@route("demandes-remboursement/recuperer-demande-remboursement")
def r_eclaim_get(ctx):
    return eclaim(ctx)

@route("demandes-remboursement/supprimer-demande-remboursement")
def r_eclaim_delete(ctx):
    claim = eclaim(ctx)
    if not claim.get("deletable"):
        raise ApiError(FUNCTIONAL, "Cette demande est en cours de traitement et ne peut plus être supprimée.")
    ctx.member["eclaims"].remove(claim)
    return "Demande %s supprimée." % claim["reference"]

@route("demandes-remboursement/recuperer-document-recapitulatif")
def r_eclaim_pdf(ctx):
    claim = eclaim(ctx)
    lines = ["Facture %s : %.2f %s" % (f.get("invoiceNumber", "?"), f.get("amount", 0), f.get("currency", "EUR"))
             for f in claim["factures"]]
    return pdf_document("demande-%s.pdf" % claim["reference"], "Demande de remboursement %s" % claim["reference"],
                        ["%s - créée le %s" % (claim["nomDemande"], claim["dateCreation"]),
                         "Statut : %s" % claim["libelleStatut"]] + lines)

@route("demandes-remboursement/mettre-a-jour-affilie")
def r_eclaim_affiliate(ctx):
    email = find(ctx.donnees, "email", "courriel")
    phone = find(ctx.donnees, "phone", "telephone", "telephonePortable")
    if not email and not phone:
        raise ApiError(FUNCTIONAL, "Indiquez un e-mail ou un téléphone.")
    check_email(email)
    coords = ctx.ben().setdefault("coordonneesPostalesEtMobiles", {})
    if email:
        coords["courriel"] = email
    if phone:
        coords["telephonePortable"] = phone
    return "Coordonnées mises à jour."

# ---- K. demands & messaging ---------------------------------------------------------------------

# the demand forms' titles by the type the app sends (meta.type: its form asset's, 31 or 32 for teletransmission)
DEMAND_TYPES = {"31": "Demande de télétransmission", "32": "Demande de télétransmission",
                "5": "Ajouter un bénéficiaire", "6": "Modifier un bénéficiaire", "7": "Retirer un bénéficiaire",
                "8": "Tableau des garanties", "9": "Devis vierge", "10": "Devis rempli",
                "11": "Aide à l'hospitalisation", "12": "Attestation de carte vitale",
                "13": "Relevé d'identité bancaire", "14": "Attestation de présence", "15": "Acte de naissance",
                "16": "Certificat de radiation", "17": "Nouveau devis", "18": "Nouvelle prise en charge",
                "19": "Demande de renseignements", "20": "Réclamation", "25": "Couverture à l'étranger",
                "26": "Départ de l'entreprise", "29": "Création d'entreprise", "30": "Souscrire un nouveau contrat",
                "33": "Nombre de remboursements", "34": "Retour de la carte de tiers payant",
                "35": "Retour de la carte Henner", "36": "Demande libre", "37": "Nouveau message"}

def send_message(ctx, days_key):
    d = ctx.donnees if isinstance(ctx.donnees, dict) else {}
    subject = (find(d, "objet", "subject", "sujet", "titre", "title")
               or DEMAND_TYPES.get(str(find(find(d, "meta") or {}, "type")), "Demande"))
    text = find(d, "message", "content", "contenu", "commentaire", "texte", "body") or ""
    if not text and not subject:
        raise ApiError(FUNCTIONAL, "Message vide.")
    files = find(d, "fichiers", "attachments", "piecesJointes", "justificatifs") or []
    attachments = [{"id": ctx.state.new_id(),
                    "fileName": find(f, "nomFichier", "fileName", "nomDocument", "name", "nom") or "piece-jointe.pdf",
                    "mimeType": find(f, "typeMime", "mimeType") or "application/pdf",
                    "data": find(f, "fluxBase64", "content", "data")}
                   for f in (files if isinstance(files, list) else [files]) if isinstance(f, dict)]
    for a in attachments:
        a["extension"] = os.path.splitext(a["fileName"])[1]
    msg = {"id": ctx.state.new_id(), "subject": subject, "content": text, "author": "Vous",
           "sender": ctx.ben()["nomPrenomConcatene"], "recipient": "Service client", "date": now_iso(),
           "read": True, "attachments": attachments, "form": d}
    # the contract the message is about (Message.contract: the screen dials its service)
    wanted = find(d, "identifiantExterneContrat", "contrat", "contractId")
    contracts = ctx.member.get("contrats") or [{}]
    contract = next((c for c in contracts if isinstance(wanted, str) and wanted in (c.get("id"), c.get("label"))),
                    contracts[0])
    msg["contrat"] = {"id": contract.get("id"), "libelle": contract.get("label")}
    conv_id = find(d, "identifiantConversation", "conversationId")
    conv = next((c for c in ctx.member.setdefault("conversations", []) if str(c["id"]) == str(conv_id)), None)
    previous = find(d, "identifiantMessagePrecedent")  # a reply: the conversation of that message
    conv = conv or next((c for c in ctx.member["conversations"]
                         if any(str(m["id"]) == str(previous) for m in c["messages"])), None)
    if conv is None:
        conv = {"id": ctx.state.new_id(), "messages": []}
        ctx.member["conversations"].append(conv)
    conv["messages"].append(msg)
    days = ctx.state.settings.get("processingDays", {})
    return {"delaiTraitementEnJours": days.get(days_key, days.get("default", 5))}

route("demandes/envoyer-message")(lambda ctx: send_message(ctx, "demandes"))
route("messagerie/envoyer-message")(lambda ctx: send_message(ctx, "default"))

@route("messagerie/recuperer-conversations")
def r_conversations(ctx):
    out = []
    for c in ctx.member.get("conversations", []):
        msgs = sorted(c["messages"], key=lambda m: m["date"])
        if msgs:
            messages = [dict(m, hasAttachments=bool(m.get("attachments")),
                             attachments=[{k: v for k, v in a.items() if k != "data"} for a in m["attachments"]])
                        for m in msgs]
            out.append({"id": c["id"], "date": msgs[-1]["date"], "subject": msgs[0]["subject"],
                        "read": all(m["read"] for m in msgs), "messages": messages})
    return sorted(out, key=lambda c: c["date"], reverse=True)

def message(ctx):
    msg_id = find(ctx.donnees, "id", "identifiant", "identifiantMessage", "messageId")
    for c in ctx.member.get("conversations", []):
        for m in c["messages"]:
            if str(m["id"]) == str(msg_id):
                return c, m
    raise ApiError(FUNCTIONAL, "Message inconnu : %s" % msg_id)

@route("messagerie/marquer-message-lu")
def r_mark_read(ctx):
    message(ctx)[1]["read"] = True
    return "Message marqué comme lu."

@route("messagerie/supprimer-message")
def r_delete_conversation(ctx):
    conv, _ = message(ctx)
    ctx.member["conversations"].remove(conv)
    return "Conversation supprimée."

@route("messagerie/recuperer-piece-jointe")
def r_attachment(ctx):
    _, msg = message(ctx)
    if not msg.get("attachments"):
        raise ApiError(FUNCTIONAL, "Ce message n'a pas de pièce jointe.")
    wanted = find(ctx.donnees.get("attachments") if isinstance(ctx.donnees, dict) else None, "id")
    wanted = wanted or find(ctx.donnees, "identifiantPieceJointe", "attachmentId")
    att = next((a for a in msg["attachments"] if str(a["id"]) == str(wanted)), msg["attachments"][0])
    doc = pdf_document(att["fileName"], att["fileName"],
                       ["Pièce jointe du message « %s »" % msg["subject"], msg["content"][:90]])
    if att.get("data"):  # give back what was sent
        doc.update(content=att["data"], data=att["data"], fluxBase64=att["data"],
                   contentType=att["mimeType"], mimeType=att["mimeType"])
    doc.update(id=att["id"], extension=att.get("extension") or os.path.splitext(att["fileName"])[1])
    return doc

# ---- L. care network ----------------------------------------------------------------------------

def search_partners(ctx, network):
    d = ctx.donnees if isinstance(ctx.donnees, dict) else {}
    point = find(d, "localisation", "coordinates", "coordonnees", "point") or d
    lat, lon = (point.get("latitude"), point.get("longitude")) if isinstance(point, dict) else (None, None)
    d_no_point = {k: v for k, v in d.items() if k not in ("localisation", "coordinates", "coordonnees", "point")}
    category = find(d_no_point, "codeCategorie", "categoryCode", "codeCategoriePartenaire", "categorie", "category",
                    "code")
    radius = float(find(d_no_point, "rayon", "radius") or ctx.state.settings.get("searchRadiusKm", 50))
    out = []
    for p in ctx.state.data["partners"]:
        if p["network"] != network or (category and p["category"] != category):
            continue
        item = {k: v for k, v in p.items() if k != "network"}
        # PelviFenCoordinates also carries the phone the list calls and the address
        item["coordinates"] = dict(p["coordinates"], phoneNumber=p["phone"], address=p["formattedAddress"])
        if lat is not None and lon is not None:
            dist = haversine_km(float(lat), float(lon), p["coordinates"]["latitude"], p["coordinates"]["longitude"])
            if dist > radius:
                continue
            item["distance"] = round(dist, 2)
        out.append(item)
    return sorted(out, key=lambda p: (p.get("distance", 0), p["organismName"]))

for _path, _network in (("rechercher-partenaires-itelis", "itelis"),
                        ("rechercher-partenaires-carte-blanche", "carte-blanche"),
                        ("rechercher-prestataires-hors-reseau", "hors-reseau")):
    route("reseaux-soins/" + _path, "optional")(lambda ctx, network=_network: search_partners(ctx, network))

def partner_url(ctx, name, need, ben_id=None):
    if need and not ctx.member.get("habilitations", {}).get(need):
        raise ApiError(ACCESS_DENIED, "Service non ouvert pour votre contrat.")
    key = secrets.token_hex(8)
    ctx.state.issued_keys.add(key)
    return "%s/web/%s?beneficiaire=%s" % (ctx.state.base, name, ctx.ben(ben_id)["identifiant"]), key

@route("reseaux-soins/recuperer-url-hospiway")
def r_hospiway(ctx):
    url, key = partner_url(ctx, "hospiway", "paperlessAuthorization")
    return {"hospiWayUrl": url + "&key=" + key, "keyHospiWay": key}

@route("reseaux-soins/recuperer-url-kalixia")
def r_kalixia(ctx):
    url, key = partner_url(ctx, "kalixia", "networkAuthorization")
    return {"url": url.split("?")[0], "apiKey": key}  # the app appends "?API_KEY=" + apiKey

@route("reseaux-soins/recuperer-url-santeclair")
def r_santeclair(ctx):
    return {"urlSanteClair": partner_url(ctx, "santeclair", "networkAuthorization")[0]}

@route("reseaux-soins/recuperer-url-teleconsultation")
def r_teleconsultation(ctx):
    url, key = partner_url(ctx, "teleconsultation", "teleconsultAuthorization")
    where = ctx.body.get("contexteMetropoleInternational") or find(ctx.donnees, "contexteMetropoleInternational") or ""
    return {"url": "%s&contexte=%s&token=%s" % (url, where, key)}

@route("reseaux-soins/recuperer-url-teladoc")
def r_teladoc(ctx):
    url, key = partner_url(ctx, "teleconsultation", "teleconsultAuthorization", find(ctx.donnees, "idAyantDroit"))
    return {"url": "%s&token=%s" % (url, key)}

# ---- M. content ("BE") API and N. web pages -----------------------------------------------------

CMS_KINDS = ("faq", "glossary", "posts", "quizz")

def cms_list(state, kind):
    out = []
    for item in state.data["cms"][kind]:
        entry = dict(item, link="%s/beapi/pages/%s/%d" % (state.base, kind, item["id"]))
        text = re.sub("<[^>]+>", "", item.get("content", {}).get("rendered", ""))
        entry.setdefault("excerpt", {"rendered": text[:120]})
        out.append(entry)
    return out

def html_page(title, body):
    esc = lambda s: str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    return ("<!DOCTYPE html><html lang=\"fr\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
            "content=\"width=device-width,initial-scale=1\"><title>%s</title></head><body><h1>%s</h1>%s"
            "<p><small>Serveur local de démonstration.</small></p></body></html>" % (esc(title), esc(title), body))

def web_page(state, path, query):
    """Any GET under /web/ or /beapi/pages/: data pages, CMS articles, partner pages, PDFs."""
    parts = [p for p in re.split(r"/(?:web|beapi/pages)/", path, maxsplit=1)[-1].split("/") if p]
    name = parts[0] if parts else "accueil"
    if path.endswith(".pdf"):
        title = os.path.basename(path)[:-4].replace("-", " ").capitalize()
        return "application/pdf", make_pdf(title, ["Document de démonstration."])
    if name in CMS_KINDS and len(parts) > 1:
        item = next((i for i in state.data["cms"][name] if str(i["id"]) == parts[1]), None)
        if item:
            title = re.sub("<[^>]+>", "", item["title"]["rendered"])
            return "text/html", html_page(title, item.get("content", {}).get("rendered", ""))
    if name in state.data["pages"]:
        page = state.data["pages"][name]
        return "text/html", html_page(page["title"], "<p>%s</p>" % page["body"])
    if name == "kalixia":
        key = (query.get("API_KEY") or [""])[0]
        text = "Clé d'accès valide." if key in state.issued_keys else "Clé d'accès inconnue."
        return "text/html", html_page("Service partenaire", "<p>%s</p>" % text)
    ben = (query.get("beneficiaire") or ["-"])[0]
    return "text/html", html_page("Page « %s »" % name, "<p>Bénéficiaire : %s</p>" % ben.replace("<", ""))

# ---- HTTP plumbing ------------------------------------------------------------------------------

def match_route(path):
    p = "/" + path.strip("/")
    for name in sorted(ROUTES, key=len, reverse=True):
        if p.endswith("/" + name):
            return name
    return None

def envelope(donnees=None, ok=True, code=0, messages=None):
    return {"statut": "OK" if ok else "KO", "codeStatut": code, "messages": messages or [],
            "messagesTechniques": [], "donnees": donnees}

class Handler(BaseHTTPRequestHandler):
    server_version = "stub-member-backend/1.0"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("[stub] %s\n" % (fmt % args))

    def send(self, status, content_type, payload):
        if isinstance(payload, str):
            payload = payload.encode("utf-8")
        self.send_response(status)
        charset = "; charset=utf-8" if content_type.startswith(("text/", "application/json")) else ""
        self.send_header("Content-Type", content_type + charset)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    def send_json(self, status, obj):
        self.send(status, "application/json", json.dumps(obj, ensure_ascii=False))

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        url = urlparse(self.path)
        state, path = self.server.state, url.path
        with state.lock:
            if path.rstrip("/").endswith("/stub/outbox"):
                return self.send_json(200, state.outbox)
            if path.rstrip("/").endswith("/stub/reset"):  # test helper: back to data.json, no sessions
                self.server.state = State(self.server.data, self.server.server_address[1])
                return self.send_json(200, "reset")
            if path.rstrip("/").endswith("/stub/geocode"):
                return self.send_json(200, geocode(state, parse_qs(url.query).get("adresse", [""])[0]))
            kind = path.rstrip("/").rsplit("/", 1)[-1]
            if kind in CMS_KINDS and "/pages/" not in path:
                return self.send_json(200, cms_list(state, kind))
            if "/web/" in path or "/beapi/pages/" in path:
                ctype, body = web_page(state, path, parse_qs(url.query))
                return self.send(200, ctype, body)
            if path in ("", "/"):
                return self.send(200, "text/html", html_page("Serveur local", "<p>%d routes.</p>" % len(ROUTES)))
            if match_route(path):
                return self.send_json(405, envelope(None, False, FUNCTIONAL, ["Cette route attend un POST."]))
        self.send_json(404, envelope(None, False, FUNCTIONAL, ["Route inconnue : %s" % path]))

    def do_POST(self):
        url = urlparse(self.path)
        state, path = self.server.state, url.path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if path.rstrip("/").rsplit("/", 1)[-1] in CMS_KINDS:
            return self.do_GET()
        name = match_route(path)
        if name is None:
            return self.send_json(404, envelope(None, False, FUNCTIONAL, ["Route inconnue : %s" % path]))
        try:
            body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
        except (ValueError, UnicodeDecodeError) as exc:
            return self.send_json(400, envelope(None, False, FUNCTIONAL, ["Corps JSON invalide : %s" % exc]))
        handler, auth = ROUTES[name]
        with state.lock:
            ctx = Ctx(state, body)
            try:
                authenticate(ctx, auth)
                out = handler(ctx)
                # A route answering a sentence also gives it as the message the app shows (toasts).
                result = envelope(out, messages=[out] if isinstance(out, str) else None)
                status = 200
            except ApiError as err:
                result, status = envelope(None, False, err.code, [err.message]), err.http
            except Exception as exc:  # a bug or a payload shape not foreseen: say so, keep serving
                result, status = envelope(None, False, FUNCTIONAL, ["Erreur interne du serveur local."]), 500
                result["messagesTechniques"] = ["%s: %s" % (type(exc).__name__, exc)]
                print("[stub] error on %s: %r" % (name, exc), file=sys.stderr, flush=True)
        self.send_json(status, result)

def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--data", default=os.path.join(here, "data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        data = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.data = data
    server.state = State(data, server.server_address[1])

    def stop(signum, frame):
        threading.Thread(target=server.shutdown, daemon=True).start()
    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    print("stub server listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    finally:
        server.server_close()
    return 0

if __name__ == "__main__":
    sys.exit(main())
