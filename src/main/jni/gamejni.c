/* gamejni.c - native side of WuziqiActivity: the 15x15 Gomoku board, move history,
 * a small deterministic engine (levels 0 and 2) and the engine's TCP server link. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/socket.h>

#define F(r, n) JNIEXPORT r JNICALL Java_net_melsalia_wuziqi_WuziqiActivity_##n
#define MAXH 256

/* b[1..15][1..15]: 0 empty, 1 engine, 2 player; the rim (0 and 16) holds 3 */
static int b[17][17], hx[MAXH], hy[MAXH], hc[MAXH], hn, px, py, lvl;
static volatile int sfd = -1;
static const int D[4][2] = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
/* pattern weight by run length (1..4) and number of open ends (0..2) */
static const int T[5][3] = {{0, 0, 0}, {0, 1, 2}, {0, 10, 50}, {0, 100, 500}, {0, 1000, 5000}};

static int on(int x, int y) { return x >= 1 && x <= 15 && y >= 1 && y <= 15; }

static void clear(void)
{
	int i, j;
	for (i = 0; i < 17; i++)
		for (j = 0; j < 17; j++)
			b[i][j] = (i % 16 && j % 16) ? 0 : 3;
	hn = px = py = 0;
}

static void put(int x, int y, int c)
{
	if (!b[x][y] && c && hn < MAXH) {
		hx[hn] = x; hy[hn] = y; hc[hn++] = c;
	}
	b[x][y] = c;
}

/* length of the run of colour c through (x,y) in direction d, counting (x,y)
 * itself; *op gets the number of open (empty) ends */
static int line(int x, int y, int d, int c, int *op)
{
	int n = 1, o = 0, s, i, j;
	for (s = -1; s <= 1; s += 2) {
		i = x + s * D[d][0]; j = y + s * D[d][1];
		while (b[i][j] == c) {
			n++; i += s * D[d][0]; j += s * D[d][1];
		}
		o += !b[i][j];
	}
	*op = o;
	return n;
}

static int five(int x, int y, int c)
{
	int d, o;
	for (d = 0; d < 4; d++)
		if (line(x, y, d, c, &o) >= 5)
			return 1;
	return 0;
}

/* tier * 1000000 + pattern; tiers: 3 own five, 2 block four, 1 block open three */
static int score(int x, int y)
{
	int d, n, o, m, p, t = 0, s = 0;
	for (d = 0; d < 4; d++) {
		n = line(x, y, d, 1, &o);
		m = line(x, y, d, 2, &p);
		if (n >= 5) t = 3;
		else if (m >= 5 && t < 2) t = 2;
		if (lvl == 2) {
			if (m == 4 && p == 2 && t < 1) t = 1;
			n = n > 4 ? 4 : n;
			m = m > 4 ? 4 : m;
			s += T[n][o] + T[n][o] / 4 + T[m][p];
		} else if (n > s)
			s = n;
	}
	return t * 1000000 + s;
}

F(void, init)(JNIEnv *e, jobject o) { clear(); lvl = 0; }
F(void, freegame)(JNIEnv *e, jobject o) { clear(); }

F(void, newgame)(JNIEnv *e, jobject o, jint self, jint level)
{
	clear();
	lvl = level;
	if (self == 1) {
		put(8, 8, 1);
		px = py = 8;
	}
}

F(void, setgrid)(JNIEnv *e, jobject o, jint x, jint y, jint c)
{
	if (on(x, y))
		put(x, y, c);
}

F(jint, getgrid)(JNIEnv *e, jobject o, jint x, jint y) { return on(x, y) ? b[x][y] : 0; }
F(jint, getplayx)(JNIEnv *e, jobject o) { return px; }
F(jint, getplayy)(JNIEnv *e, jobject o) { return py; }

F(jint, xiaqi)(JNIEnv *e, jobject o)
{
	int x, y, s, dd, best = -1, bd = 0;
	px = py = 0;
	if (hn && hc[hn - 1] == 2 && five(hx[hn - 1], hy[hn - 1], 2))
		return 2;
	for (x = 1; x <= 15; x++)
		for (y = 1; y <= 15; y++) {
			if (b[x][y])
				continue;
			s = score(x, y);
			dd = (x - 8) * (x - 8) + (y - 8) * (y - 8);
			if (s > best || (s == best && dd < bd)) {
				best = s; bd = dd; px = x; py = y;
			}
		}
	if (best < 0)
		return 0;
	put(px, py, 1);
	return five(px, py, 1);
}

F(jint, undo)(JNIEnv *e, jobject o, jintArray list)
{
	int n = 0, k, xy[2], len = (*e)->GetArrayLength(e, list);
	if (hn && hc[hn - 1] == 2)
		k = 1;
	else if (hn > 1 && hc[hn - 1] == 1 && hc[hn - 2] == 2)
		k = 2;
	else
		k = 0;
	for (; n < k; n++) {
		hn--;
		xy[0] = hx[hn]; xy[1] = hy[hn];
		b[xy[0]][xy[1]] = 0;
		if (2 * n + 2 <= len)
			(*e)->SetIntArrayRegion(e, list, 2 * n, 2, xy);
	}
	px = py = 0;
	return n;
}

/* --- server link --- */

static int sendarr(JNIEnv *e, int fd, jcharArray a)
{
	int len = (*e)->GetArrayLength(e, a), i, r = 0;
	jchar *c = malloc(len * sizeof(jchar) + 1);
	char *u = (char *)c;
	ssize_t k;
	(*e)->GetCharArrayRegion(e, a, 0, len, c);
	for (i = 0; i < len; i++)
		u[i] = (char)c[i];
	for (i = 0; i < len && r == 0; i += k)
		if ((k = send(fd, u + i, len - i, MSG_NOSIGNAL)) <= 0)
			r = -1;
	free(c);
	return r ? r : len;
}

F(jint, disconnectsvr)(JNIEnv *e, jobject o)
{
	int fd = sfd;
	if (fd < 0)
		return -1;
	sfd = -1;
	shutdown(fd, SHUT_RDWR);
	close(fd);
	return 0;
}

F(jint, connectsvr)(JNIEnv *e, jobject o, jcharArray greet)
{
	struct addrinfo h, *res, *a;
	int fd = -1;
	Java_net_melsalia_wuziqi_WuziqiActivity_disconnectsvr(e, o);
	memset(&h, 0, sizeof h);
	h.ai_family = AF_UNSPEC;
	h.ai_socktype = SOCK_STREAM;
	if (getaddrinfo("gameserver.example", "8010", &h, &res))
		return -1;
	for (a = res; a; a = a->ai_next) {
		fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
		if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen) == 0)
			break;
		if (fd >= 0)
			close(fd);
		fd = -1;
	}
	freeaddrinfo(res);
	if (fd < 0)
		return -1;
	if (sendarr(e, fd, greet) < 0) {
		close(fd);
		return -1;
	}
	sfd = fd;
	return 0;
}

F(jint, sendmsg)(JNIEnv *e, jobject o, jcharArray buf)
{
	int fd = sfd;
	return fd < 0 ? -1 : sendarr(e, fd, buf);
}

F(jint, recvmsg)(JNIEnv *e, jobject o, jcharArray buf)
{
	int fd = sfd, len, i, n;
	jchar *c;
	unsigned char *u;
	if (fd < 0)
		return -1;
	len = (*e)->GetArrayLength(e, buf);
	c = malloc(len * (sizeof(jchar) + 1) + 1);
	u = (unsigned char *)(c + len);
	n = recv(fd, u, len, 0);
	for (i = 0; i < n; i++)
		c[i] = u[i];
	if (n > 0)
		(*e)->SetCharArrayRegion(e, buf, 0, n, c);
	free(c);
	return n < 0 ? -1 : n;
}
